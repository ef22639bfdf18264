// Stand-in for Firebase Firestore's logger.
package n3

import android.util.Log

class k_2 {
    enum class b_2 { DEBUG, WARN }

    companion object {
        var a_6: b_2 = b_2.WARN

        /** Logs the formatted message when the level is DEBUG. */
        fun d(tag: String, format: String, vararg args: Any?) {
            if (a_6 == b_2.DEBUG) {
                Log.d(tag, String.format(format, *args))
            }
        }
    }
}
