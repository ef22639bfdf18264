// Stand-in for the Google Data Transport runtime's work scheduler: it keeps what it is given.
package I1

import C1.j_2

class o_2 {
    /** Each context scheduled, with its attempt number. */
    val scheduled = ArrayList<Pair<j_2, Int>>()

    fun a(context: j_2, attempt: Int) {
        scheduled.add(context to attempt)
    }
}
