// Stand-in for Firebase Firestore's mutations.
package k3

/** A mutation's precondition: whether the document must exist, or none when null. */
data class l_2(val exists: Boolean?) {
    companion object {
        @JvmField
        val c = l_2(null)

        fun a(exists: Boolean) = l_2(exists)
    }
}

data class c_2(val key: Any?, val precondition: l_2)

data class k_2(val key: Any?, val data: Any?, val mask: Any?, val precondition: l_2, val transforms: Any?)
