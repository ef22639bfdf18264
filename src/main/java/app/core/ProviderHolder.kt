package app.core

import android.content.Context
import android.graphics.Rect
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatDelegateImpl
import androidx.appcompat.widget.g0_2

import base.Lazies
import base.LazyValue
import base.ResultFailures

import callbacks.ResultHandler

import collections.EmptyItems

import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import common.CommonUtils

import compat.InsetsCompat
import compat.InsetsListener
import compat.ViewSupport

import coroutines.PendingResult

import data.Snapshot

import encoders.JsonEncoderConfig
import encoders.JsonEncoderContext

import functions.Initializer

import inject.Provider

import injection.Factory

import mediation.NativeAdapter

import registry.Entry

import res.ColorSupport

import sessions.SessionEvent

import storage.FileStore

import streams.StreamReader

import tags.Tag

import text.CharsetConstants

import transforms.PayloadTransformer

import transport.Encoding
import transport.Event
import transport.Priority
import transport.TransportFactory

import typefaces.TypefaceProvider

import values.ValueSource

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.StringWriter
import java.util.LinkedHashMap
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONObject

/** Holds a single [value] whose meaning depends on [kind]; each member below works with one kind of value. */
class ProviderHolder(@JvmField val value: Any?, @JvmField val kind: Int) : ValueSource, Factory, InsetsListener, OnCompleteListener<Any>, MediaViewListener {
    /**
     * Wraps the initializer in a lazy value, so it runs only when get() is first called for kind
     * 1.
     */
    constructor(init: Initializer) : this(Lazies.create(init), 1)

    constructor(typefaceProvider: TypefaceProvider) : this(typefaceProvider, 6)

    /**
     * Kind 14 gets an insertion-ordered map, which acquireEntry and findEntry expect; every other
     * kind gets a WeakHashMap.
     */
    constructor(kind: Int) : this(if (kind == 14) LinkedHashMap<Any, Any>() else WeakHashMap<Any, Any>(), kind)

    constructor(fileStore: FileStore) : this(File(fileStore.filesDir, "com.crashlytics.settings.json"), 9)

    constructor(flag: Boolean) : this(AtomicBoolean(flag), 10)

    constructor(inputStream: FileInputStream) : this(StreamReader(inputStream, CharsetConstants.DEFAULT_CHARSET), 17)

    /**
     * Expects value to be a JsonEncoderConfig. On IOException, whatever text was written before
     * the failure is returned, possibly an empty string.
     */
    fun serialize(obj: Any?): String {
        val stringWriter = StringWriter()
        try {
            val config = this.value as JsonEncoderConfig
            val encoderContext = JsonEncoderContext(stringWriter, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues)
            encoderContext.add(obj)
            encoderContext.close()
            encoderContext.jsonWriter.flush()
        } catch (ignored: IOException) {
        }
        return stringWriter.toString()
    }

    /**
     * Expects value to be an AppCompatDelegateImpl. The incoming top inset is kept so that, at the
     * end, the insets are replaced only if the top changed.
     */
    override fun onApplyWindowInsets(view: View?, windowInsets: InsetsCompat): InsetsCompat? {
        val topInset = windowInsets.top()
        val delegate = this.value as AppCompatDelegateImpl
        var newTop = windowInsets.top()
        var showStatusGuard = false
        var marginsChanged: Boolean
        val modeView = delegate.x
        if (modeView != null && modeView.getLayoutParams() is ViewGroup.MarginLayoutParams) {
            val marginLayoutParams = delegate.x.getLayoutParams() as ViewGroup.MarginLayoutParams
            if (delegate.x.isShown()) {
                // Both rects are created once and reused on later inset passes.
                if (delegate.f0 == null) {
                    delegate.f0 = Rect()
                    delegate.g0 = Rect()
                }
                val rect = delegate.f0
                val rect2 = delegate.g0
                rect.set(windowInsets.left(), windowInsets.top(), windowInsets.right(), windowInsets.bottom())
                // Lets the decor compute the insets it consumes, when the hidden method is available.
                val fitMethod = g0_2.a
                if (fitMethod != null) {
                    try {
                        fitMethod.invoke(delegate.D_3, rect, rect2)
                    } catch (e: Exception) {
                        Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e)
                    }
                }
                val top = rect.top
                val left = rect.left
                val right = rect.right
                val rootInsets = ViewSupport.RootInsetsAccess.getRootWindowInsets(delegate.D_3)
                // Without root insets, the guard gets zero side margins.
                val rootLeft: Int = if (rootInsets == null) 0 else rootInsets.left()
                val rootRight: Int = if (rootInsets == null) 0 else rootInsets.right()
                // Margins are reassigned, and setLayoutParams is called, only when one of them
                // differs, to avoid needless layout requests.
                if (marginLayoutParams.topMargin != top || marginLayoutParams.leftMargin != left || marginLayoutParams.rightMargin != right) {
                    marginLayoutParams.topMargin = top
                    marginLayoutParams.leftMargin = left
                    marginLayoutParams.rightMargin = right
                    marginsChanged = true
                } else {
                    marginsChanged = false
                }
                val context = delegate.m
                // A new guard view is created only when the top inset is positive and none exists
                // yet; an existing guard is resized to the top margin.
                if (top <= 0 || delegate.F != null) {
                    val guard = delegate.F
                    if (guard != null) {
                        val guardLayoutParams = guard.getLayoutParams() as ViewGroup.MarginLayoutParams
                        if (guardLayoutParams.height != marginLayoutParams.topMargin || guardLayoutParams.leftMargin != rootLeft || guardLayoutParams.rightMargin != rootRight) {
                            guardLayoutParams.height = marginLayoutParams.topMargin
                            guardLayoutParams.leftMargin = rootLeft
                            guardLayoutParams.rightMargin = rootRight
                            delegate.F.setLayoutParams(guardLayoutParams)
                        }
                    }
                } else {
                    // Added GONE, full width and as tall as the top margin; the final visibility
                    // is set after the insets are handled.
                    delegate.F = View(context)
                    delegate.F.setVisibility(8)
                    val guardParams = FrameLayout.LayoutParams(-1, marginLayoutParams.topMargin, 51)
                    guardParams.leftMargin = rootLeft
                    guardParams.rightMargin = rootRight
                    delegate.D_3.addView(delegate.F, -1, guardParams)
                }
                val guardView = delegate.F
                val hasGuard = guardView != null
                // The colour is only set while the guard is not visible, and depends on bit 0x2000
                // of the window's system UI visibility.
                if (hasGuard && guardView.getVisibility() != 0) {
                    val coloredGuard = delegate.F
                    val color = if ((coloredGuard.getWindowSystemUiVisibility() and 0x2000) != 0) ColorSupport.getColor(context, 2131099654)
                    else ColorSupport.getColor(context, 2131099653)
                    coloredGuard.setBackgroundColor(color)
                }
                // When K is false and a guard exists, the top inset is consumed (set to 0) so the
                // content is not offset again.
                if (!delegate.K && hasGuard) {
                    newTop = 0
                }
                showStatusGuard = hasGuard
            } else if (marginLayoutParams.topMargin != 0) {
                marginLayoutParams.topMargin = 0
                marginsChanged = true
            } else {
                marginsChanged = false
            }
            if (marginsChanged) {
                delegate.x.setLayoutParams(marginLayoutParams)
            }
        }
        // Runs even when the margin block was skipped, so a guard is hidden unless the view was
        // shown and has one.
        val statusGuard = delegate.F
        if (statusGuard != null) {
            statusGuard.setVisibility(if (showStatusGuard) 0 else 8)
        }
        return ViewSupport.applyInsets(
            view,
            if (topInset != newTop) windowInsets.replace(windowInsets.left(), newTop, windowInsets.right(), windowInsets.bottom()) else windowInsets
        )
    }

    /**
     * Get-or-create under the map's lock. The entry's items are replaced on every call, with
     * EmptyItems when the snapshot is null, then refreshed.
     */
    fun acquireEntry(snapshot: Snapshot?, tag: Tag): Entry {
        synchronized(this.value as LinkedHashMap<*, *>) {
            val map = this.value as LinkedHashMap<String, Entry>
            val key = tag.id
            var entry: Entry? = map[key]
            if (entry == null) {
                entry = Entry()
                map[key] = entry
            }
            entry.items = if (snapshot != null) snapshot.items else EmptyItems.INSTANCE
            entry.refresh()
            return entry
        }
    }

    /**
     * Like acquireEntry, but never adds an entry: returns null, leaving the map untouched, when
     * the tag's id is absent.
     */
    fun findEntry(snapshot: Snapshot?, tag: Tag): Entry? {
        synchronized(this.value as LinkedHashMap<*, *>) {
            val entry = (this.value as LinkedHashMap<String, Entry>)[tag.id]
            if (entry != null) {
                entry.items = if (snapshot != null) snapshot.items else EmptyItems.INSTANCE
            } else {
                return null
            }
            entry.refresh()
            return entry
        }
    }

    /**
     * The transport factory is fetched from the Provider on each call, and the event is sent as
     * JSON with default priority.
     */
    fun sendSessionEvent(sessionEvent: SessionEvent) {
        ((this.value as Provider).get() as TransportFactory).getTransport("FIREBASE_APPQUALITY_SESSION", Encoding("json"), PayloadTransformer(this, 1)).schedule(Event(sessionEvent, Priority.DEFAULT, null), ResultHandler(2))
    }

    override fun get(): Any? {
        // Kinds 1 and 2 read value directly; any other kind expects value to be a ProviderHolder
        // that holds a Context.
        val kind = this.kind
        return when (kind) {
            1 -> return (this.value as LazyValue).getValue()
            2 -> return this.value
            // Package name of the context held by the wrapped holder.
            else -> ((this.value as ProviderHolder).value as Context).getPackageName()
                ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
    }

    /**
     * Only completion is forwarded, and only once the adapter has a callback; otherwise this does
     * nothing.
     */
    override fun onComplete(mediaView: MediaView?) {
        val callback: MediationNativeAdCallback? = (this.value as NativeAdapter).nativeAdCallback
        if (callback != null) {
            callback.onVideoComplete()
        }
    }

    /**
     * The exception is checked first, so a failed task resumes with a failure, and only a
     * cancelled task without one is cancelled.
     */
    override fun onComplete(task: Task<Any>) {
        val exception = task.exception
        val pending = this.value as PendingResult
        if (exception == null) {
            if (task.isCanceled) {
                pending.cancel(null)
            } else {
                pending.resumeWith(task.result)
            }
        } else {
            pending.resumeWith(ResultFailures.create(exception))
        }
    }

    /**
     * Returns null when the file is missing, cannot be read or is not valid JSON. Errors are
     * logged, and the stream is closed in finally, even when it was never opened.
     */
    fun readCachedSettings(): JSONObject? {
        val content= "FirebaseCrashlytics"
        var openString: FileInputStream? = null
        try {
            if (Log.isLoggable(content, 3)) {
                Log.d(content, "Checking for cached settings...", null)
            }

            val file = this.value as File
            if (!file.exists()) {
                if (Log.isLoggable(content, 2)) {
                    Log.v(content, "Settings file does not exist.", null)
                }
                return null
            }

            openString = FileInputStream(file)
            return try {
                JSONObject(CommonUtils.streamToString(openString))
            } catch (ex: Exception) {
                Log.e(content, "Failed to fetch cached settings", ex)
                null
            }
        } catch (ex: Exception) {
            Log.e(content, "Failed to fetch cached settings", ex)
        } finally {
            CommonUtils.closeOrLog(openString, "Error while closing settings cache file.")
        }
        return null
    }

    /**
     * The remaining media events are ignored.
     */
    override fun onPlay(mediaView: MediaView?) {
    }

    override fun onEnterFullscreen(mediaView: MediaView?) {
    }

    override fun onPause(mediaView: MediaView?) {
    }

    override fun onExitFullscreen(mediaView: MediaView?) {
    }

    override fun onFullscreenBackground(mediaView: MediaView?) {}

    override fun onFullscreenForeground(mediaView: MediaView?) {}

    override fun onVolumeChange(mediaView: MediaView?, volume: Float) {
    }

    companion object {
        /** True for the digits 0-9, '#' and '*'. */
        @JvmStatic
        fun isDigitOrMarker(c: Int): Boolean {
            return c in 48..57 || c == 35 || c == 42
        }
    }
}
