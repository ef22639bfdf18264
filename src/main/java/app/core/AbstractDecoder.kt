/*
 * Defines a base decoder that reads values one after another and also declares many hooks and
 * factory methods for its subclasses. Subclasses must supply byte, short, int and long reads.
 * Boolean, char, float, double, enum and string reads throw a DecodingException through
 * throwUntyped unless a subclass overrides them. Structures and inline values are read by this
 * same instance. Every element read ignores its descriptor and index and calls the matching value
 * read, so elements are read in the order of the underlying data. Counter records are looked up
 * through queryRecord, incremented, and written back through saveRecord.
 */
package app.core

import android.graphics.Typeface
import android.view.View

import counters.CounterRecord

import decoding.StructureDecoder
import decoding.ValueDecoder

import descriptors.Descriptor

import elements.IndexedDescriptor

import nodes.Node
import nodes.NodeContext
import nodes.NodeResult
import nodes.Scope

import options.DecoderOptions

import parts.Cache
import parts.Index
import parts.Loader
import parts.Queue
import parts.Registry
import parts.Scheduler
import parts.Store
import parts.Tracker

import reflect.TypeRef

import requests.RequestCallback
import requests.RequestOptions
import requests.RequestSpec

import serialization.DecodingException
import serialization.Deserializer

import setup.Spec

import shared.SharedState

import tasks.TaskOptions

import updates.Update

import widgets.BindableView
import widgets.BlockView
import widgets.HolderView

/**
 * Implements both the value side and the structure side of decoding, so one object can be handed
 * to deserializers in either role.
 */
abstract class AbstractDecoder : ValueDecoder, StructureDecoder {

    constructor()

    constructor(options: DecoderOptions)

    constructor(mode: Int)

    abstract fun putString(value: String)

    abstract fun putDoubleValue(value: Double)

    abstract fun putLongValue(value: Long)

    abstract fun clearState()

    abstract fun putBytes(bytes: com.google.protobuf.k_2)

    /**
     * Returns itself rather than a nested decoder, so a nested structure is read from the same
     * position, and endStructure has nothing to close.
     */
    override fun beginStructure(descriptor: Descriptor): StructureDecoder {
        return this
    }

    override fun endStructure(descriptor: Descriptor) {
    }

    override fun decodeBoolean(): Boolean {
        // throwUntyped returns Nothing, so these bodies need no return value; a subclass that can
        // read this type must override the method.
        throwUntyped()
    }

    abstract override fun decodeByte(): Byte

    override fun decodeChar(): Char {
        throwUntyped()
    }

    abstract override fun decodeShort(): Short

    abstract override fun decodeInt(): Int

    override fun decodeFloat(): Float {
        throwUntyped()
    }

    override fun decodeDouble(): Double {
        throwUntyped()
    }

    abstract override fun decodeLong(): Long

    override fun decodeEnum(enumDescriptor: Descriptor): Int {
        throwUntyped()
    }

    override fun decodeString(): String {
        throwUntyped()
    }

    override fun decodeInline(descriptor: Descriptor): ValueDecoder {
        return this
    }

    /**
     * Always reports a non-null value, so with this default the null branch of
     * decodeNullableSerializableElement below is never taken.
     */
    override fun decodeNotNullMark(): Boolean {
        return true
    }

    /**
     * Hands this decoder to the deserializer, which calls back into the read methods of this class
     * to build its value.
     */
    override fun <T> decodeSerializableValue(deserializer: Deserializer<T>): T {
        return deserializer.deserialize(this)
    }

    /**
     * Descriptor and index are ignored here and in the element reads below, so each call simply
     * reads the next value in sequence.
     */
    override fun decodeBooleanElement(descriptor: Descriptor, index: Int): Boolean {
        return decodeBoolean()
    }

    override fun decodeByteElement(descriptor: IndexedDescriptor, index: Int): Byte {
        return decodeByte()
    }

    override fun decodeShortElement(descriptor: IndexedDescriptor, index: Int): Short {
        return decodeShort()
    }

    override fun decodeCharElement(descriptor: IndexedDescriptor, index: Int): Char {
        return decodeChar()
    }

    override fun decodeIntElement(descriptor: Descriptor, index: Int): Int {
        return decodeInt()
    }

    override fun decodeLongElement(descriptor: Descriptor, index: Int): Long {
        return decodeLong()
    }

    override fun decodeFloatElement(descriptor: Descriptor, index: Int): Float {
        return decodeFloat()
    }

    override fun decodeDoubleElement(descriptor: Descriptor, index: Int): Double {
        return decodeDouble()
    }

    override fun decodeStringElement(descriptor: Descriptor, index: Int): String {
        return decodeString()
    }

    /**
     * Resolves the element's own descriptor before delegating, although the default decodeInline
     * ignores it and returns this.
     */
    override fun decodeInlineElement(descriptor: IndexedDescriptor, index: Int): ValueDecoder {
        return decodeInline(descriptor.getElementDescriptor(index))
    }

    override fun <T> decodeSerializableElement(
        descriptor: Descriptor,
        index: Int,
        deserializer: Deserializer<T>,
        previousValue: T?
    ): T {
        // previousValue is not passed on, so each element is decoded fresh rather than merged into
        // an earlier value.
        return decodeSerializableValue(deserializer)
    }

    override fun <T> decodeNullableSerializableElement(
        descriptor: Descriptor,
        index: Int,
        deserializer: Deserializer<T>,
        previousValue: T?
    ): T? {
        // Returns null only when the element type is not nullable and decodeNotNullMark reports
        // false; in every other case the value is decoded normally.
        return if (!deserializer.descriptor.isNullable() && !decodeNotNullMark()) {
            null
        } else {
            decodeSerializableValue(deserializer)
        }
    }

    open fun throwUntyped(): Nothing {
        // The message names the concrete runtime class, which shows which subclass lacks the
        // override.
        throw DecodingException("${this::class} can't retrieve untyped values")
    }

    /**
     * Both view kinds go through applyBaseView, whose default does nothing, so a subclass can
     * override that one method to handle either kind.
     */
    open fun bindBaseView(view: BlockView) {
        applyBaseView(view)
    }

    open fun bindHolderView(view: HolderView) {
        applyBaseView(view)
    }

    open fun bindView(view: View) {
    }

    open fun applyBaseView(view: BindableView) {
    }

    /**
     * Looks up the stored copy by the record's name and group, and returns null when queryRecord
     * finds none.
     */
    open fun findRecord(record: CounterRecord): CounterRecord? {
        return queryRecord(record.name, record.group)
    }

    /** Increments the stored count for [record], creating the stored record if needed, and copies the new count back. */
    open fun incrementCount(record: CounterRecord) {
        // For example, a stored count of 4 becomes 5, is saved, and 5 is copied into the caller's
        // record. With no stored record, a new one is built from the name and group and starts
        // from that constructor's count.
        var stored = findRecord(record)
        if (stored == null) {
            stored = CounterRecord(record.name, record.group)
        }
        stored.count++
        saveRecord(stored)
        record.count = stored.count
    }

    /**
     * These hooks have empty defaults, so a subclass overrides only the ones it needs.
     */
    open fun onStateChanged(state: Int) {}

    open fun onEvent(type: Int, time: Long) {}

    open fun onStartTime(time: Long) {}

    open fun onEndTime(time: Long) {}

    open fun onUpdate(update: Update?) {}

    open fun onReset() {}

    open fun onCountChanged(count: Int) {}

    open fun onRange(type: Int, start: Long, end: Long) {}

    open fun onPosition(position: Long) {}

    open fun onDuration(duration: Long) {}

    open fun onNode(node: Node?) {}

    abstract fun resolveName(): String

    abstract fun resolveLabel(): String

    abstract fun sizeOf(spec: RequestSpec): Int

    abstract fun createRegistry(): Registry

    abstract fun findSerializer(type: TypeRef, typeArguments: List<*>): Deserializer<*>

    abstract fun queryRecord(name: String, group: String): CounterRecord?

    abstract fun createLoader(spec: Spec): Loader

    abstract fun createStore(spec: Spec): Store

    abstract fun createCache(spec: Spec, store: Store): Cache

    abstract fun createIndex(): Index

    abstract fun findSerializerFor(type: TypeRef, value: Any?): Deserializer<*>

    abstract fun findSerializerByName(type: TypeRef, name: String?): Deserializer<*>

    abstract fun createQueue(): Queue

    abstract fun createScheduler(): Scheduler

    abstract fun createTracker(): Tracker

    abstract fun isEnabled(): Boolean

    abstract fun execute(name: String, spec: RequestSpec, options: RequestOptions, callback: RequestCallback): Any?

    abstract fun resolveNode(scope: Scope, context: NodeContext): NodeResult

    abstract fun release()

    abstract fun setMode(mode: Int)

    abstract fun applyTypeface(typeface: Typeface, flag: Boolean)

    abstract fun submit(name: String, options: TaskOptions): Any?

    abstract fun post(name: String, runnable: Runnable)

    abstract fun start()

    abstract fun stop()

    abstract fun saveRecord(record: CounterRecord)

    companion object {
        // A mutable static field shared by every instance and exposed to Java as a plain field.
        @JvmField
        var holder: SharedState.Holder? = null

        const val NONE = 0
    }
}
