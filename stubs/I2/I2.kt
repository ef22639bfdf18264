// Stand-in for Firebase Crashlytics: the instance, its log and its core.
package I2

import android.util.Log

class b_2 private constructor() {
    @JvmField
    val a = Core()

    /** Adds [message] to the crash log. */
    fun b(message: String) {
        Log.i("StandIn", "Crashlytics log: $message")
    }

    class Core {
        /** Whether the app crashed when it last ran. */
        @JvmField
        var g: Boolean = false
    }

    companion object {
        private val instance = b_2()

        fun a(): b_2 = instance
    }
}
