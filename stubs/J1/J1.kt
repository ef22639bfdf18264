// Stand-in for the Google Data Transport runtime's event store: it keeps what it persists.
package J1

import C1.j_2
import C1.n_2

class d_2 {
    val persisted = ArrayList<Pair<j_2, n_2>>()

    fun k0(context: j_2, event: n_2) {
        persisted.add(context to event)
    }
}
