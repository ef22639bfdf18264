// Stand-in for AndroidX Fragment: the special-effects controller and its operations.
package androidx.fragment.app

import android.util.Log

/** Keeps the pending and running operations. */
class J_2 {
    @JvmField
    val b = ArrayList<b_2>()

    @JvmField
    val c = ArrayList<b_2>()

    class b_2

    /** An operation; c(effect) completes it with that effect. */
    class c_2(@JvmField val c: Any?) {
        var completedWith: androidx.fragment.app.b_2.g_2? = null

        fun c(effect: androidx.fragment.app.b_2.g_2) {
            completedWith = effect
        }
    }
}

class b_2 {
    class g_2(@JvmField val o: Any?, @JvmField val n: Any?)
}

class z_2 {
    companion object {
        fun a(first: Any?, second: Any?, third: Any?, fourth: Any?) {
            Log.i("StandIn", "z_2.a $first $second $third $fourth")
        }
    }
}
