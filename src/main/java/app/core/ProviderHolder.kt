/*
 * Wraps one untyped value together with an integer kind, and each member treats that value as the
 * single type it expects. The secondary constructors choose the kind: 1 for a lazily computed
 * value, 6 for a typeface provider, 9 for a settings file, 10 for an AtomicBoolean and 17 for a
 * stream reader. A bare kind number gets a LinkedHashMap for kind 14 and a WeakHashMap for any
 * other. Apart from get, no method checks kind; each one casts the value directly, so calling a
 * method on a holder built for another value type fails with a ClassCastException. Together the
 * members serialize JSON, adjust window insets for an action mode bar, cache entries by tag, send
 * session events, bridge task completion into a pending result, forward video completion, and read
 * a cached settings file.
 */
package app.core

import android.content.Context
import android.graphics.Rect
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatDelegateImpl
import androidx.appcompat.widget.ViewUtils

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
     * The initializer runs only when get reads this holder as kind 1 and calls LazyValue.getValue.
     */
    constructor(init: Initializer) : this(Lazies.create(init), 1)

    constructor(typefaceProvider: TypefaceProvider) : this(typefaceProvider, 6)

    /**
     * acquireEntry and findEntry cast the value to LinkedHashMap, so only a holder built with kind
     * 14 works with them.
     */
    constructor(kind: Int) : this(if (kind == 14) LinkedHashMap<Any, Any>() else WeakHashMap<Any, Any>(), kind)

    /**
     * Points at a settings file under the store's files directory, which readCachedSettings later
     * opens.
     */
    constructor(fileStore: FileStore) : this(File(fileStore.filesDir, "com.crashlytics.settings.json"), 9)

    constructor(flag: Boolean) : this(AtomicBoolean(flag), 10)

    constructor(inputStream: FileInputStream) : this(StreamReader(inputStream, CharsetConstants.DEFAULT_CHARSET), 17)

    fun serialize(obj: Any?): String {
        // IOExceptions are swallowed, so the result is whatever was written before the failure,
        // which may be partial output.
        val stringWriter = StringWriter()
        try {
            val config = this.value as JsonEncoderConfig
            val encoderContext = JsonEncoderContext(stringWriter, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues)
            encoderContext.add(obj)
            // Closing and then flushing the JSON writer pushes any buffered output into
            // stringWriter before toString reads it.
            encoderContext.close()
            encoderContext.jsonWriter.flush()
        } catch (ignored: IOException) {
        }
        return stringWriter.toString()
    }

    override fun onApplyWindowInsets(view: View?, windowInsets: InsetsCompat): InsetsCompat? {
        // The original top inset is kept so the end of the method can tell whether newTop changed
        // it, and can replace the insets only in that case.
        val topInset = windowInsets.top()
        val delegate = this.value as AppCompatDelegateImpl
        var newTop = windowInsets.top()
        var showStatusGuard = false
        var marginsChanged: Boolean
        val modeView = delegate.mActionModeView
        if (modeView != null && modeView.getLayoutParams() is ViewGroup.MarginLayoutParams) {
            val marginLayoutParams = modeView.getLayoutParams() as ViewGroup.MarginLayoutParams
            if (modeView.isShown()) {
                // The two temporary rectangles are created once on the delegate and reused on
                // later calls.
                if (delegate.mTempRect1 == null) {
                    delegate.mTempRect1 = Rect()
                    delegate.mTempRect2 = Rect()
                }
                val insetsRect = delegate.mTempRect1
                val localInsets = delegate.mTempRect2
                // insetsRect starts as the raw window insets; fitMethod may rewrite it in place,
                // and if the method is missing or throws, the raw values stay.
                insetsRect.set(windowInsets.left(), windowInsets.top(), windowInsets.right(), windowInsets.bottom())
                // Lets the decor compute the insets it consumes, when the hidden method is available.
                val fitMethod = ViewUtils.sComputeFitSystemWindowsMethod
                if (fitMethod != null) {
                    try {
                        fitMethod.invoke(delegate.mSubDecor, insetsRect, localInsets)
                    } catch (e: Exception) {
                        Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e)
                    }
                }
                val top = insetsRect.top
                val left = insetsRect.left
                val right = insetsRect.right
                val rootInsets = ViewSupport.RootInsetsAccess.getRootWindowInsets(delegate.mSubDecor)
                val rootLeft: Int = if (rootInsets == null) 0 else rootInsets.left()
                val rootRight: Int = if (rootInsets == null) 0 else rootInsets.right()
                // Margins are assigned and flagged only when they differ, so setLayoutParams
                // further down runs, and requests a new layout, only on a real change.
                if (marginLayoutParams.topMargin != top || marginLayoutParams.leftMargin != left || marginLayoutParams.rightMargin != right) {
                    marginLayoutParams.topMargin = top
                    marginLayoutParams.leftMargin = left
                    marginLayoutParams.rightMargin = right
                    marginsChanged = true
                } else {
                    marginsChanged = false
                }
                val context = delegate.mContext
                // There are three cases. An existing guard is resized. A missing guard with a
                // positive top inset is created. With top at 0 or less and no guard, nothing is
                // created and hasGuard stays false.
                if (top <= 0 || delegate.mStatusGuard != null) {
                    val guard = delegate.mStatusGuard
                    if (guard != null) {
                        val guardLayoutParams = guard.getLayoutParams() as ViewGroup.MarginLayoutParams
                        // The guard's height follows the action mode view's top margin, and its
                        // side margins come from the root insets, which are 0 when those insets
                        // are unavailable.
                        if (guardLayoutParams.height != marginLayoutParams.topMargin || guardLayoutParams.leftMargin != rootLeft || guardLayoutParams.rightMargin != rootRight) {
                            guardLayoutParams.height = marginLayoutParams.topMargin
                            guardLayoutParams.leftMargin = rootLeft
                            guardLayoutParams.rightMargin = rootRight
                            delegate.mStatusGuard.setLayoutParams(guardLayoutParams)
                        }
                    }
                } else {
                    // For example, with a top inset of 63 and no guard, a guard is created here 63
                    // high. It starts GONE and is appended to the sub decor at index -1, the end
                    // of the child list.
                    delegate.mStatusGuard = View(context)
                    delegate.mStatusGuard.setVisibility(View.GONE)
                    val guardParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, marginLayoutParams.topMargin, Gravity.TOP or Gravity.LEFT)
                    guardParams.leftMargin = rootLeft
                    guardParams.rightMargin = rootRight
                    delegate.mSubDecor.addView(delegate.mStatusGuard, -1, guardParams)
                }
                val guardView = delegate.mStatusGuard
                val hasGuard = guardView != null
                // The colour is only set while the guard is not visible, and depends on whether the
                // window asks for a light status bar.
                if (hasGuard && guardView.getVisibility() != View.VISIBLE) {
                    val color = if ((guardView.getWindowSystemUiVisibility() and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0) ColorSupport.getColor(context, 2131099654)
                    else ColorSupport.getColor(context, 2131099653)
                    guardView.setBackgroundColor(color)
                }
                // When mOverlayActionMode is false and a guard exists, the top inset is consumed
                // (set to 0) so the content is not offset again.
                if (!delegate.mOverlayActionMode && hasGuard) {
                    newTop = 0
                }
                // Whenever a guard exists while the action mode view is shown, the guard is made
                // visible further down.
                showStatusGuard = hasGuard
            } else if (marginLayoutParams.topMargin != 0) {
                marginLayoutParams.topMargin = 0
                marginsChanged = true
            } else {
                marginsChanged = false
            }
            if (marginsChanged) {
                modeView.setLayoutParams(marginLayoutParams)
            }
        }
        // Runs even when there is no action mode view, which hides any existing guard because
        // showStatusGuard is still false.
        val statusGuard = delegate.mStatusGuard
        if (statusGuard != null) {
            statusGuard.setVisibility(if (showStatusGuard) View.VISIBLE else View.GONE)
        }
        // For example, with a top inset of 63, a guard present and no overlay mode, newTop is 0,
        // so a copy with top 0 is applied. Otherwise the original insets pass through unchanged.
        return ViewSupport.applyInsets(
            view,
            if (topInset != newTop) windowInsets.replace(windowInsets.left(), newTop, windowInsets.right(), windowInsets.bottom()) else windowInsets
        )
    }

    fun acquireEntry(snapshot: Snapshot?, tag: Tag): Entry {
        // The lookup and insert happen under one lock on the map, so concurrent callers with the
        // same tag id share one Entry.
        synchronized(this.value as LinkedHashMap<*, *>) {
            val map = this.value as LinkedHashMap<String, Entry>
            val key = tag.id
            var entry: Entry? = map[key]
            if (entry == null) {
                entry = Entry()
                map[key] = entry
            }
            // A null snapshot resets the entry to the empty item set, and the entry is refreshed
            // after its items change in every case.
            entry.items = if (snapshot != null) snapshot.items else EmptyItems.INSTANCE
            entry.refresh()
            return entry
        }
    }

    fun findEntry(snapshot: Snapshot?, tag: Tag): Entry? {
        synchronized(this.value as LinkedHashMap<*, *>) {
            // Unlike acquireEntry, a missing tag id returns null without adding anything to the
            // map.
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

    fun sendSessionEvent(sessionEvent: SessionEvent) {
        ((this.value as Provider).get() as TransportFactory).getTransport("FIREBASE_APPQUALITY_SESSION", Encoding("json"), PayloadTransformer(this, 1)).schedule(Event(sessionEvent, Priority.DEFAULT, null), ResultHandler(2))
    }

    override fun get(): Any? {
        // Kind 1 evaluates the lazy value and kind 2 returns the value as it is. Any other kind
        // treats the value as another holder whose value is a Context.
        return when (kind) {
            1 -> (this.value as LazyValue).getValue()
            2 -> this.value
            // Package name of the context held by the wrapped holder.
            else -> ((this.value as ProviderHolder).value as Context).getPackageName()
                ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
    }

    override fun onComplete(mediaView: MediaView?) {
        // Does nothing when the adapter has no native ad callback.
        val callback: MediationNativeAdCallback? = (this.value as NativeAdapter).nativeAdCallback
        if (callback != null) {
            callback.onVideoComplete()
        }
    }

    override fun onComplete(task: Task<Any>) {
        // The exception is checked first, so cancellation is only considered for a task without an
        // exception; a failure is wrapped before resuming.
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

    fun readCachedSettings(): JSONObject? {
        val tag = "FirebaseCrashlytics"
        // The stream stays null when the method returns before opening it, and the finally block
        // hands it to closeOrLog on every path.
        var inputStream: FileInputStream? = null
        try {
            if (Log.isLoggable(tag, Log.DEBUG)) {
                Log.d(tag, "Checking for cached settings...")
            }

            val file = this.value as File
            // A missing file returns null without logging an error.
            if (!file.exists()) {
                if (Log.isLoggable(tag, Log.VERBOSE)) {
                    Log.v(tag, "Settings file does not exist.")
                }
                return null
            }

            inputStream = FileInputStream(file)
            // The inner catch handles reading or parsing failures, and the outer catch handles a
            // failure to open the file; both log the error and return null rather than throwing.
            return try {
                JSONObject(CommonUtils.streamToString(inputStream))
            } catch (ex: Exception) {
                Log.e(tag, "Failed to fetch cached settings", ex)
                null
            }
        } catch (ex: Exception) {
            Log.e(tag, "Failed to fetch cached settings", ex)
        } finally {
            CommonUtils.closeOrLog(inputStream, "Error while closing settings cache file.")
        }
        return null
    }

    /**
     * Media events other than completion are ignored.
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
            // Takes a character code as an Int, so callers pass Char.code; for example, '5' has
            // code 53, which falls in 48..57.
            return c in '0'.code..'9'.code || c == '#'.code || c == '*'.code
        }
    }
}
