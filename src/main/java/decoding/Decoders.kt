/*
 * Declares the two decoding roles: a ValueDecoder reads one value at a time and opens a
 * StructureDecoder through beginStructure, which reads elements by descriptor and index until
 * endStructure. Some element reads take an IndexedDescriptor rather than a Descriptor, so the
 * element's own descriptor can be looked up by index and handed on, as decodeInlineElement does
 * with decodeInline. decodeNotNullMark is asked before a nullable value, so a caller can give null
 * without reading anything.
 */
package decoding

import descriptors.Descriptor
import elements.IndexedDescriptor
import serialization.Deserializer

/** Reads single values. */
interface ValueDecoder {
    fun beginStructure(descriptor: Descriptor): StructureDecoder

    fun decodeBoolean(): Boolean

    fun decodeByte(): Byte

    fun decodeChar(): Char

    fun decodeShort(): Short

    fun decodeInt(): Int

    fun decodeFloat(): Float

    fun decodeDouble(): Double

    fun decodeLong(): Long

    fun decodeEnum(enumDescriptor: Descriptor): Int

    fun decodeString(): String

    fun decodeInline(descriptor: Descriptor): ValueDecoder

    /** False when the next value is absent. */
    fun decodeNotNullMark(): Boolean

    /**
     * Hands this decoder to the deserializer, which pulls its own values through the typed reads
     * in the order it needs them.
     */
    fun <T> decodeSerializableValue(deserializer: Deserializer<T>): T
}

/** Reads the elements of a structure by index. */
interface StructureDecoder {
    fun endStructure(descriptor: Descriptor)

    fun decodeBooleanElement(descriptor: Descriptor, index: Int): Boolean

    fun decodeByteElement(descriptor: IndexedDescriptor, index: Int): Byte

    fun decodeShortElement(descriptor: IndexedDescriptor, index: Int): Short

    fun decodeCharElement(descriptor: IndexedDescriptor, index: Int): Char

    fun decodeIntElement(descriptor: Descriptor, index: Int): Int

    fun decodeLongElement(descriptor: Descriptor, index: Int): Long

    fun decodeFloatElement(descriptor: Descriptor, index: Int): Float

    fun decodeDoubleElement(descriptor: Descriptor, index: Int): Double

    fun decodeStringElement(descriptor: Descriptor, index: Int): String

    fun decodeInlineElement(descriptor: IndexedDescriptor, index: Int): ValueDecoder

    fun <T> decodeSerializableElement(descriptor: Descriptor, index: Int, deserializer: Deserializer<T>, previousValue: T?): T

    fun <T> decodeNullableSerializableElement(descriptor: Descriptor, index: Int, deserializer: Deserializer<T>, previousValue: T?): T?
}
