/*
 * Carries out a deferred write on the local store: run() casts the two captured values according
 * to kind, and only kind 12 acts, while any other kind returns without effect.
 */
package actions

import f3.e_2
import g3.LocalStore

/** Runs one of the local store's write actions, chosen by [kind], with two captured values. */
class IndexedRunnable(val kind: Int, val first: Any?, val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            // Save bundle: the store keeps the bundle's metadata under its id.
            12 -> {
                val metadata = second as e_2
                (first as LocalStore).bundles[metadata.a] = metadata
            }
        }
    }
}
