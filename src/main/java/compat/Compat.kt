/*
 * Wraps platform WindowInsets so listeners can read and rebuild the system insets, and adds view
 * helpers that apply insets or read the root window's insets. replace() builds a new WindowInsets
 * from the old one with only the system inset values swapped, so the wrapper it was called on is
 * left unchanged and can still be passed on.
 */
package compat

import android.graphics.Insets
import android.view.View
import android.view.WindowInsets

/** A window's system insets. */
class InsetsCompat(val insets: WindowInsets) {
    fun left(): Int = insets.systemWindowInsetLeft

    fun top(): Int = insets.systemWindowInsetTop

    fun right(): Int = insets.systemWindowInsetRight

    fun bottom(): Int = insets.systemWindowInsetBottom

    /** A copy with these system insets. */
    fun replace(left: Int, top: Int, right: Int, bottom: Int): InsetsCompat =
        InsetsCompat(WindowInsets.Builder(insets).setSystemWindowInsets(Insets.of(left, top, right, bottom)).build())
}

interface InsetsListener {
    /**
     * May return null, so a caller must allow for having no insets left to pass on.
     */
    fun onApplyWindowInsets(view: View?, windowInsets: InsetsCompat): InsetsCompat?
}

object ViewSupport {
    /** Lets [view] apply [insets] and gives what it leaves; without a view the insets pass unchanged. */
    @JvmStatic
    fun applyInsets(view: View?, insets: InsetsCompat): InsetsCompat? =
        if (view == null) insets else InsetsCompat(view.onApplyWindowInsets(insets.insets))

    object RootInsetsAccess {
        /** The insets at the root of [view]'s window, or null while it is not attached. */
        @JvmStatic
        fun getRootWindowInsets(view: View): InsetsCompat? = view.rootWindowInsets?.let { InsetsCompat(it) }
    }
}
