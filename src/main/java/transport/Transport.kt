/*
 * Declares the sending path: a TransportFactory gives a named Transport with an encoding and a
 * PayloadTransformer, and schedule() hands over an Event and reports the outcome to a
 * ResultHandler.
 */
package transport

import callbacks.ResultHandler
import transforms.PayloadTransformer

class Encoding(val name: String)

enum class Priority { DEFAULT }

/** An event to send: its payload, priority and product code. */
class Event(val payload: Any?, val priority: Priority, val code: Any?)

/** Sends events to one destination. */
fun interface Transport {
    fun schedule(event: Event, handler: ResultHandler)
}

fun interface TransportFactory {
    fun getTransport(name: String, encoding: Encoding, transformer: PayloadTransformer): Transport
}
