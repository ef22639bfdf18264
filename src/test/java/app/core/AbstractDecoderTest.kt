/*
 * Tests AbstractDecoder through ListDecoder, a subclass that feeds its typed reads from a fixed
 * list of numbers and keeps records and bound views in memory. The checks cover element reads that
 * take values in call order, the refusal of untyped reads, when a nullable element gives null,
 * counter records that are created or advanced, and the binding of both view kinds.
 */
package app.core

import android.graphics.Typeface
import counters.CounterRecord
import decoding.ValueDecoder
import descriptors.Descriptor
import elements.IndexedDescriptor
import nodes.NodeContext
import nodes.NodeResult
import nodes.Scope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import reflect.TypeRef
import requests.RequestCallback
import requests.RequestOptions
import requests.RequestSpec
import serialization.DecodingException
import serialization.Deserializer
import setup.Spec
import tasks.TaskOptions
import widgets.BindableView
import widgets.BlockView
import widgets.HolderView

@RunWith(RobolectricTestRunner::class)
class AbstractDecoderTest {
    /** Typed reads come from [values]; records are kept by name and group. */
    class ListDecoder(vararg values: Number) : AbstractDecoder() {
        /**
         * One iterator serves every read, so values are used up strictly in call order, whichever
         * read method asks.
         */
        private val values = values.iterator()
        val records = HashMap<Pair<String, String>, CounterRecord>()
        val bound = ArrayList<BindableView>()
        var present = true
        var inlined: Descriptor? = null

        /**
         * Each cast needs the exact boxed type, so a byte must be passed as 1.toByte(); a number
         * of another type throws ClassCastException.
         */
        override fun decodeByte() = values.next() as Byte
        override fun decodeShort() = values.next() as Short
        override fun decodeInt() = values.next() as Int
        override fun decodeLong() = values.next() as Long
        /**
         * Tests set present to false to make the next value look absent.
         */
        override fun decodeNotNullMark() = present
        /**
         * Keeps the descriptor it was given and returns itself, so a test can see which element
         * descriptor an inline read used.
         */
        override fun decodeInline(descriptor: Descriptor): ValueDecoder {
            inlined = descriptor
            return this
        }
        /**
         * Keyed by the name and group pair, so two records with equal name and group share one
         * slot.
         */
        override fun queryRecord(name: String, group: String) = records[name to group]
        override fun saveRecord(record: CounterRecord) {
            // Overwrites any record already kept under the same pair.
            records[record.name to record.group] = record
        }
        override fun applyBaseView(view: BindableView) {
            bound.add(view)
        }

        override fun putString(value: String) = Unit
        override fun putDoubleValue(value: Double) = Unit
        override fun putLongValue(value: Long) = Unit
        override fun clearState() = Unit
        override fun putBytes(bytes: com.google.protobuf.k_2) = Unit
        override fun resolveName() = ""
        override fun resolveLabel() = ""
        override fun sizeOf(spec: RequestSpec) = 0
        override fun createRegistry() = TODO()
        override fun findSerializer(type: TypeRef, typeArguments: List<*>) = TODO()
        override fun createLoader(spec: Spec) = TODO()
        override fun createStore(spec: Spec) = TODO()
        override fun createCache(spec: Spec, store: parts.Store) = TODO()
        override fun createIndex() = TODO()
        override fun findSerializerFor(type: TypeRef, value: Any?) = TODO()
        override fun findSerializerByName(type: TypeRef, name: String?) = TODO()
        override fun createQueue() = TODO()
        override fun createScheduler() = TODO()
        override fun createTracker() = TODO()
        override fun isEnabled() = true
        override fun execute(name: String, spec: RequestSpec, options: RequestOptions, callback: RequestCallback) = null
        override fun resolveNode(scope: Scope, context: NodeContext): NodeResult = TODO()
        override fun release() = Unit
        override fun setMode(mode: Int) = Unit
        override fun applyTypeface(typeface: Typeface, flag: Boolean) = Unit
        override fun submit(name: String, options: TaskOptions) = null
        override fun post(name: String, runnable: Runnable) = Unit
        override fun start() = Unit
        override fun stop() = Unit
    }

    /**
     * Builds a Descriptor whose only answer is the nullability given.
     */
    private fun descriptor(nullable: Boolean) = object : Descriptor {
        override fun isNullable() = nullable
    }

    /** Reads an int and a long as their sum. */
    private val sum = object : Deserializer<Long> {
        override val descriptor = descriptor(false)

        // Takes two values from the shared iterator; Int plus Long widens to Long, e.g. 5 and 6L
        // give 11L.
        override fun deserialize(decoder: ValueDecoder) = decoder.decodeInt() + decoder.decodeLong()
    }

    @Test
    fun decodesTypedValuesAndRefusesUntypedOnes() {
        // Eight values feed, in order, the four element reads and then two sums, 5 + 6 and 7 + 8.
        val decoder = ListDecoder(1.toByte(), 2.toShort(), 3, 4L, 5, 6L, 7, 8L)
        val plain = descriptor(false)
        val element = descriptor(true)
        val indexed = object : IndexedDescriptor {
            override fun getElementDescriptor(index: Int) = element
        }
        // beginStructure gives back the decoder itself, so element reads draw on the same value
        // list.
        assertSame(decoder, decoder.beginStructure(plain))
        assertEquals(listOf<Number>(1.toByte(), 2.toShort(), 3, 4L), listOf(
            decoder.decodeByteElement(indexed, 0), decoder.decodeShortElement(indexed, 1),
            decoder.decodeIntElement(plain, 2), decoder.decodeLongElement(plain, 3)
        ))
        // The element read runs the deserializer on the same values: 5 + 6L gives 11.
        assertEquals(11L, decoder.decodeSerializableElement(plain, 4, sum, null))
        // The next pair: 7 + 8L gives 15.
        assertEquals(15L, decoder.decodeSerializableValue(sum))
        // The inline element read looks up the element descriptor by index and passes it to
        // decodeInline, as the next check shows.
        assertSame(decoder, decoder.decodeInlineElement(indexed, 0))
        assertSame(element, decoder.inlined)
        for (read in listOf({ decoder.decodeBooleanElement(plain, 0) }, { decoder.decodeCharElement(indexed, 0) },
            { decoder.decodeFloatElement(plain, 0) }, { decoder.decodeDoubleElement(plain, 0) },
            { decoder.decodeStringElement(plain, 0) }, { decoder.decodeEnum(plain) })) {
            // The message begins with the runtime class, here the nested test class written with
            // its $ separator.
            assertEquals("class app.core.AbstractDecoderTest\$ListDecoder can't retrieve untyped values", assertThrows(DecodingException::class.java) { read() }.message)
        }
    }

    @Test
    fun nullableElementsAreNullOnlyWhenAbsentAndNotNullable() {
        val decoder = ListDecoder(1, 2L)
        decoder.present = false
        // An absent value with a non-nullable deserializer descriptor gives null without reading
        // anything.
        assertNull(decoder.decodeNullableSerializableElement(descriptor(false), 0, sum, null))
        // Reads as sum does but reports a nullable descriptor.
        val nullable = object : Deserializer<Long> by sum {
            override val descriptor = descriptor(true)
        }
        // With a nullable descriptor the value is read even though present is false: 1 + 2L gives
        // 3, which also shows the earlier call used up no values.
        assertEquals(3L, decoder.decodeNullableSerializableElement(descriptor(false), 0, nullable, null))
    }

    @Test
    fun incrementCountCreatesOrAdvancesTheStoredRecord() {
        val decoder = ListDecoder()
        val first = CounterRecord("opens", "app").apply { count = 7 }
        // With nothing kept yet, the given record is set to 1 and saved, whatever count it held
        // before (7 here).
        decoder.incrementCount(first)
        assertEquals(1, first.count)
        val second = CounterRecord("opens", "app")
        // With a record already kept, the count advances from the stored 1 to 2, seen both on the
        // argument and in the store.
        decoder.incrementCount(second)
        assertEquals(2, second.count)
        assertEquals(2, decoder.records["opens" to "app"]!!.count)
    }

    @Test
    fun bothViewKindsReachApplyBaseView() {
        val decoder = ListDecoder()
        val block = object : BlockView {}
        val holder = object : HolderView {}
        // Each bind method hands its view to applyBaseView, which here keeps it in call order.
        decoder.bindBaseView(block)
        decoder.bindHolderView(holder)
        assertEquals(listOf(block, holder), decoder.bound)
    }
}
