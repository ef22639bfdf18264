/*
 * Serializes payloads for sending: apply() picks a format by kind, only kind 1 is known, and any
 * other kind throws IllegalArgumentException.
 */
package transforms

import org.json.JSONObject
import sessions.SessionEvent

/** Turns a payload into the bytes that a transport sends; [kind] picks how. */
class PayloadTransformer(val owner: Any?, val kind: Int) {
    fun apply(payload: Any?): ByteArray =
        when (kind) {
            // A session event as the JSON of its own data.
            1 -> JSONObject((payload as SessionEvent).data).toString().toByteArray()
            else -> throw IllegalArgumentException("No transform of kind $kind")
        }
}
