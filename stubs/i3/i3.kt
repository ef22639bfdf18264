// Stand-in for Firebase Firestore's local store: references, targets and the reference delegate.
package i3

import android.util.SparseArray

class n_2 {
    @JvmField
    val h = ReferenceSet()

    @JvmField
    val a = Persistence()

    /** The targets by id. */
    @JvmField
    val k = SparseArray<k0_2>()

    @JvmField
    val i = TargetCache()

    /**
     * e ignores the change and asks for saving on any difference, whereas Firestore's local store
     * skips an empty resume token and otherwise saves on a first token, a five-minute gap or
     * changes.
     */
    companion object {
        /** Whether [updated] needs saving: it differs from [old]. */
        fun e(old: k0_2, updated: k0_2, change: Any?): Boolean = old != updated
    }
}

/** The references to documents, by key (c) and by target (d). */
class ReferenceSet {
    var c: Any? = W2.e_2<c_2>()
    var d: Any? = W2.e_2<c_2>()
}

class Persistence {
    @JvmField
    val delegate = ReferenceDelegate()

    fun a0(): ReferenceDelegate = delegate
}

/** Keeps the keys whose references were removed. */
class ReferenceDelegate {
    val removed = ArrayList<Any?>()

    fun a(key: Any?) {
        removed.add(key)
    }
}

/** Keeps the targets saved. */
class TargetCache {
    val saved = ArrayList<k0_2>()

    fun a(target: k0_2) {
        saved.add(target)
    }
}

/** A change of a target's view: its id, whether it is from cache, the added and removed keys. */
class o_2(@JvmField val a: Int, @JvmField val b: Boolean, @JvmField val c: Iterable<Any?>, @JvmField val d: Iterable<Any?>)

/** A reference from a document key to a target. */
data class c_2(val key: Any?, val targetId: Int)

/** A target; e is its snapshot version and f its limbo-free snapshot version. */
data class k0_2(val a: Any?, val b: Any?, val c: Any?, val d: Any?, val e: Any?, val f: Any?, val g: Any?, val h: Any?)
