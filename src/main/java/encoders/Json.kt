/*
 * Serializes an object graph to JSON over Android's JsonWriter. JsonEncoderContext.add(value)
 * picks a branch by runtime type: null, strings, booleans and numbers become JSON primitives,
 * collections and arrays become arrays, maps become objects keyed by toString(), and any other
 * class goes first to a ValueEncoder for its exact class, else inside braces to its ObjectEncoder
 * or the fallback. Encoders call back into add, so nesting recurses through the one context and
 * writer; close() flushes what was written.
 */
package encoders

import android.util.JsonWriter
import java.io.Writer

/** Adds the fields of an object, each through [JsonEncoderContext.add] with its name. */
fun interface ObjectEncoder {
    fun encode(obj: Any, context: JsonEncoderContext)
}

/** Writes an object as a single value, through one [JsonEncoderContext.add]. */
fun interface ValueEncoder {
    fun encode(obj: Any, context: JsonEncoderContext)
}

/** The encoders by class, the encoder for any other class, and whether null fields are left out. */
class JsonEncoderConfig(
    val objectEncoders: Map<Class<*>, ObjectEncoder>,
    val valueEncoders: Map<Class<*>, ValueEncoder>,
    val fallbackEncoder: ObjectEncoder,
    val ignoreNullValues: Boolean
)

/** Writes an object graph as JSON on [jsonWriter]. */
class JsonEncoderContext(
    writer: Writer,
    private val objectEncoders: Map<Class<*>, ObjectEncoder>,
    private val valueEncoders: Map<Class<*>, ValueEncoder>,
    private val fallbackEncoder: ObjectEncoder,
    private val ignoreNullValues: Boolean
) {
    val jsonWriter = JsonWriter(writer)

    /** Adds a field of the object being written; a null one is left out under ignoreNullValues. */
    fun add(name: String, value: Any?): JsonEncoderContext {
        // Under ignoreNullValues the name is dropped along with the value; the unnamed add(value)
        // always writes null, so a null list item stays as null.
        if (value == null && ignoreNullValues) {
            return this
        }
        jsonWriter.name(name)
        return add(value)
    }

    fun add(value: Any?): JsonEncoderContext {
        when (value) {
            null -> jsonWriter.nullValue()
            is String -> jsonWriter.value(value)
            is Boolean -> jsonWriter.value(value)
            is Number -> jsonWriter.value(value)
            is Collection<*> -> addAll(value)
            is Array<*> -> addAll(value.asList())
            is Map<*, *> -> {
                jsonWriter.beginObject()
                for ((key, item) in value) {
                    add(key.toString(), item)
                }
                jsonWriter.endObject()
            }
            else -> {
                // Lookup is by exact class, so a subclass of a registered class falls through to
                // the object branch or the fallback.
                val valueEncoder = valueEncoders[value.javaClass]
                if (valueEncoder != null) {
                    valueEncoder.encode(value, this)
                } else {
                    // Object encoders add only named fields, so the braces are written here around
                    // their calls.
                    jsonWriter.beginObject()
                    (objectEncoders[value.javaClass] ?: fallbackEncoder).encode(value, this)
                    jsonWriter.endObject()
                }
            }
        }
        return this
    }

    private fun addAll(values: Collection<*>) {
        jsonWriter.beginArray()
        for (item in values) {
            add(item)
        }
        jsonWriter.endArray()
    }

    fun close() {
        jsonWriter.flush()
    }
}
