/*
 * Answers a deferred store query: get() casts the captured values according to kind, only kind 14
 * answers, and any other kind gives null.
 */
package app.firestore.tasks

import f3.e_2
import g3.LocalStore
import java.util.function.Supplier

/** Answers one of the local store's queries, chosen by [kind], with two captured values. */
class IndexedSupplier(val kind: Int, val first: Any?, val second: Any?) : Supplier<Any?> {
    override fun get(): Any? =
        when (kind) {
            // Has newer bundle: the store holds this bundle, created at the same time or later.
            14 -> {
                val metadata = second as e_2
                val saved = (first as LocalStore).bundles[metadata.a]
                // Example: a saved b of 5 against a given b of 3 gives true, and nothing saved
                // under a gives false.
                saved != null && saved.b >= metadata.b
            }
            else -> null
        }
}
