// Stand-in for Firebase Firestore's client: its sync engine, local store and persistence.
package g3

import java.util.function.Supplier

class r_2(@JvmField val i: SyncEngine)

class SyncEngine(@JvmField val a_6: LocalStore) {
    /** Every set of changes applied. */
    val applied = ArrayList<Any?>()

    fun b(changes: Any?, remoteEvent: Any?) {
        applied.add(changes)
    }
}

/** Keeps the metadata of each saved bundle, by id. */
class LocalStore(@JvmField val a: Persistence) {
    val bundles = HashMap<String, f3.e_2>()
}

/** Runs each named query and action in a transaction. */
class Persistence {
    /**
     * Only runs the work under a lock, whereas Firestore's persistence opens a transaction.
     */
    @Synchronized
    fun u0(action: String, query: Supplier<*>): Any? = query.get()

    @Synchronized
    fun v0(action: String, work: Runnable) = work.run()
}
