// Stand-in for AndroidX AppCompat's view utilities.
package androidx.appcompat.widget

import android.graphics.Rect
import android.view.View
import java.lang.reflect.Method

class ViewUtils {
    companion object {
        /** View's hidden computeFitSystemWindows(Rect, Rect), or null where it is absent. */
        @JvmField
        val sComputeFitSystemWindowsMethod: Method? = try {
            View::class.java.getDeclaredMethod("computeFitSystemWindows", Rect::class.java, Rect::class.java).apply { isAccessible = true }
        } catch (e: Exception) {
            // Any exception gives null here, while AppCompat catches only NoSuchMethodException.
            null
        }
    }
}
