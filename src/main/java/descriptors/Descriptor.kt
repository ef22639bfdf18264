/*
 * Tells decoders only whether the described type admits null.
 */
package descriptors

/** Describes a serialized type. */
interface Descriptor {
    fun isNullable(): Boolean
}
