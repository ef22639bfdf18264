/*
 * Tests ProviderHolder, whose constructor arguments and kind choose its role: JSON serializer,
 * window-insets listener, entry registry keyed by tag id, session event sender, value getter,
 * video-completion and task-completion callback, cached settings reader, and a character test.
 * Each test builds a holder for one role and checks only that role's behaviour.
 */
package app.core

import android.app.Activity
import android.graphics.Insets
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDelegateImpl
import collections.EmptyItems
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import compat.InsetsCompat
import coroutines.PendingResult
import data.Snapshot
import encoders.JsonEncoderConfig
import encoders.ObjectEncoder
import encoders.ValueEncoder
import inject.Provider
import mediation.NativeAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sessions.SessionEvent
import storage.FileStore
import tags.Tag
import transport.Event
import transport.Priority
import transport.Transport
import transport.TransportFactory
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class ProviderHolderTest {
    /**
     * label may be null while x cannot, so one object shows the null-field rule.
     */
    class Point(val x: Int, val label: String?)

    @Test
    fun serializeWritesTheGraphThroughTheEncoders() {
        /**
         * Adds x and then label, so the order of fields in the output follows these add calls.
         */
        val objects = mapOf<Class<*>, ObjectEncoder>(Point::class.java to ObjectEncoder { point, context ->
            context.add("x", (point as Point).x).add("label", point.label)
        })
        /**
         * StringBuilder is written as a bare string rather than an object, through one unnamed
         * add.
         */
        val values = mapOf<Class<*>, ValueEncoder>(StringBuilder::class.java to ValueEncoder { value, context -> context.add(value.toString()) })
        /**
         * Any class without an encoder becomes an object naming its simple class.
         */
        val fallback = ObjectEncoder { value, context -> context.add("type", value.javaClass.simpleName) }
        /**
         * One entry for each branch: an array of objects, a value-encoded class, an unregistered
         * class and a boolean.
         */
        val graph = mapOf("points" to arrayOf(Point(1, null)), "tag" to StringBuilder("t"), "other" to Any(), "on" to true)
        /**
         * With nulls ignored, the null label disappears entirely, leaving {"x":1}.
         */
        assertEquals(
            """{"points":[{"x":1}],"tag":"t","other":{"type":"Object"},"on":true}""",
            ProviderHolder(JsonEncoderConfig(objects, values, fallback, true), 0).serialize(graph)
        )
        /**
         * Without ignoring nulls the label is written as null; a null list element is written as
         * null either way.
         */
        assertEquals("""[{"x":2,"label":null},null]""", ProviderHolder(JsonEncoderConfig(objects, values, fallback, false), 0).serialize(listOf(Point(2, null), null)))
    }

    @Test
    fun insetsPlaceTheModeViewAndTheStatusGuard() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = FrameLayout(activity)
        val mode = View(activity)
        root.addView(mode, ViewGroup.MarginLayoutParams(10, 10))
        activity.setContentView(root)
        // As AppCompat sets up its sub-decor: optional fitting, content laid out under the bars.
        View::class.java.getDeclaredMethod("makeOptionalFitsSystemWindows").apply { isAccessible = true }.invoke(root)
        val delegate = AppCompatDelegateImpl(activity, root, mode)
        // Each call resets the system UI flags, lets the main looper run pending work, then passes
        // insets that have only a top value.
        fun apply(top: Int, light: Boolean): InsetsCompat? {
            // The extra flag is set only when light is true; the guard colour checked below
            // follows it.
            root.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or (if (light) 0x2000 else 0)
            shadowOf(Looper.getMainLooper()).idle()
            return ProviderHolder(delegate, 0).onApplyWindowInsets(root, InsetsCompat(WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, top, 0, 0)).build()))
        }
        val margins = mode.layoutParams as ViewGroup.MarginLayoutParams

        // With the mode view visible, the whole top inset of 50 goes to its top margin and 0 is
        // left for the content.
        assertEquals(0, apply(50, true)!!.top())
        assertEquals(50, margins.topMargin)
        // The status guard is created on the first pass, shown, and given the colour of the light
        // case.
        val guard = delegate.mStatusGuard
        assertEquals(View.VISIBLE, guard.visibility)
        assertEquals(0xffffffff.toInt(), (guard.background as ColorDrawable).color)

        apply(80, true)
        // A later pass reuses the same guard and only resizes it to the new top inset of 80.
        assertSame(guard, delegate.mStatusGuard)
        assertEquals(80, guard.layoutParams.height)

        // With the mode view gone, the inset passes through unchanged, its margin drops to 0 and
        // the guard is hidden.
        mode.visibility = View.GONE
        assertEquals(80, apply(80, false)!!.top())
        assertEquals(0, margins.topMargin)
        assertEquals(View.GONE, guard.visibility)

        mode.visibility = View.VISIBLE
        // Without the light flag the guard takes the other colour.
        apply(80, false)
        assertEquals(0xff000000.toInt(), (guard.background as ColorDrawable).color)
    }

    @Test
    fun entriesAreFoundOrCreatedByTagId() {
        // Built from 14 alone, this holder keeps entries keyed by tag id.
        val holder = ProviderHolder(14)
        val entry = holder.acquireEntry(Snapshot(listOf(1)), Tag("a"))
        // The first acquire created the entry; this one, with no snapshot, finds it and sets its
        // items to EmptyItems.INSTANCE.
        assertSame(entry, holder.acquireEntry(null, Tag("a")))
        assertSame(EmptyItems.INSTANCE, entry.items)
        // findEntry finds the same entry and takes in the new snapshot's items.
        assertSame(entry, holder.findEntry(Snapshot(listOf(2)), Tag("a")))
        assertEquals(listOf(2), entry.items)
        // Each of the three calls refreshed the entry once, so the count is 3.
        assertEquals(3, entry.refreshCount)
        // Unlike acquireEntry, findEntry creates nothing for an unknown id and gives null.
        assertNull(holder.findEntry(null, Tag("b")))
        // Only "a" is kept, so the failed lookup added no entry.
        assertEquals(setOf("a"), (holder.value as Map<*, *>).keys)
    }

    @Test
    fun sessionEventGoesOutAsJson() {
        val sent = ArrayList<String>()
        // The factory here records the transport name, encoding, priority and transformed payload,
        // then reports success with a null error.
        val factory = TransportFactory { name, encoding, transformer ->
            Transport { event: Event, handler ->
                sent.add("$name ${encoding.name} ${event.priority} " + String(transformer.apply(event.payload)))
                handler.onSchedule(null)
            }
        }
        ProviderHolder(Provider { factory }, 3).sendSessionEvent(SessionEvent(mapOf("sessionId" to "s1")))
        // The event goes out with json encoding, default priority, and the event's data as its
        // JSON body.
        assertEquals(listOf("FIREBASE_APPQUALITY_SESSION json ${Priority.DEFAULT} {\"sessionId\":\"s1\"}"), sent)
    }

    @Test
    fun getAnswersByKind() {
        var runs = 0
        // The lambda-built holder defers its call: nothing runs until the first get(), and later
        // gets return the kept 1.
        val lazy = ProviderHolder { ++runs }
        assertEquals(0, runs)
        assertEquals(1, lazy.get())
        assertEquals(1, lazy.get())
        // Kind 2 returns its captured value as it is.
        assertEquals("v", ProviderHolder("v", 2).get())
        val context = RuntimeEnvironment.getApplication()
        // Kind 5 over a holder of a context gives that context's package name.
        assertEquals(context.packageName, ProviderHolder(ProviderHolder(context, 0), 5).get())
    }

    @Test
    fun videoCompletionReachesTheCallbackOnceThereIsOne() {
        val adapter = NativeAdapter()
        val holder = ProviderHolder(adapter, 0)
        // With no callback yet, completion is ignored and nothing throws.
        holder.onComplete(null)
        var completions = 0
        adapter.nativeAdCallback = object : MediationNativeAdCallback {
            override fun onVideoComplete() {
                completions++
            }
        }
        holder.onComplete(null)
        // Only the completion after the callback was set is counted.
        assertEquals(1, completions)
    }

    @Test
    fun taskCompletionResumesOrCancels() {
        val seen = ArrayList<Any?>()
        val pending = object : PendingResult {
            override fun cancel(cause: Throwable?): Boolean = seen.add("cancel")

            override fun resumeWith(result: Any?) {
                seen.add(result)
            }
        }
        val holder = ProviderHolder(pending, 0)
        // A successful task resumes the caller with its raw result.
        holder.onComplete(TaskCompletionSource<Any>().apply { setResult("done") }.task)
        val failure = IllegalStateException("no")
        // A failed task resumes the caller with a Result failure holding the same exception.
        holder.onComplete(TaskCompletionSource<Any>().apply { setException(failure) }.task)
        // A cancelled task cancels the pending caller instead of resuming it.
        holder.onComplete(Task<Any>().apply { isCanceled = true })
        assertEquals(listOf("done", Result.failure<Any?>(failure), "cancel"), seen)
    }

    @Test
    fun cachedSettingsAreReadWhenTheyAreJson() {
        // A fresh temporary folder, so no settings file exists yet.
        val dir = Files.createTempDirectory("settings").toFile()
        val holder = ProviderHolder(FileStore(dir))
        // A missing file gives null.
        assertNull(holder.readCachedSettings())
        val file = File(dir, "com.crashlytics.settings.json")
        file.writeText("""{"cache_duration":3600}""")
        assertEquals(3600, holder.readCachedSettings()!!.getInt("cache_duration"))
        // Content that is not JSON also gives null rather than throwing.
        file.writeText("not json")
        assertNull(holder.readCachedSettings())
    }

    @Test
    fun digitsAndMarkers() {
        // Digits 0 and 9 and the # and * markers pass; the characters on either side of the digit
        // range fail, as do a letter and +.
        assertTrue("09#*".all { ProviderHolder.isDigitOrMarker(it.code) })
        assertFalse("/:a+".any { ProviderHolder.isDigitOrMarker(it.code) })
    }
}
