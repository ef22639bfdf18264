// Stand-in for Firebase Firestore's gRPC channel: the call's owner and its listener.
package m3

import com.google.android.gms.tasks.TaskCompletionSource

/** Makes the headers of each call from its own. */
class r_2(private val headers: Map<String, String>) {
    fun a(): Any? = HashMap(headers)
}

class q_2(@JvmField val a: r_2, @JvmField val b: TaskCompletionSource<*>)
