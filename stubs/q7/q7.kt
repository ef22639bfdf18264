// Stand-in for Firebase Firestore's gRPC call and its assertions.
package q7

import android.util.Log

/** A call: each step is logged in the order it comes. */
class e_2 {
    fun e(listener: m3.q_2, headers: Any?) {
        Log.i("StandIn", "e_2.e $listener $headers")
    }

    fun c(count: Int) {
        Log.i("StandIn", "e_2.c $count")
    }

    fun d(message: com.google.protobuf.B_2) {
        Log.i("StandIn", "e_2.d $message")
    }

    fun b() {
        Log.i("StandIn", "e_2.b")
    }
}

class x_2 {
    companion object {
        /** Throws, with the message formatted from [args], when [condition] is false. */
        fun o(condition: Boolean, format: String, vararg args: Any?) {
            // Throws IllegalStateException, whereas Firestore's own assertions throw
            // AssertionError.
            check(condition) { String.format(format, *args) }
        }
    }
}
