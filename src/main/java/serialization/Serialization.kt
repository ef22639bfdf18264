/*
 * Pairs each Deserializer's descriptor with its read, and reports decoding failures as unchecked
 * exceptions.
 */
package serialization

import decoding.ValueDecoder
import descriptors.Descriptor

class DecodingException(message: String) : RuntimeException(message)

/** Reads a [T] from a decoder. */
interface Deserializer<T> {
    val descriptor: Descriptor

    fun deserialize(decoder: ValueDecoder): T
}
