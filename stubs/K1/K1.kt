// Stand-in for the Google Data Transport runtime's synchronization guard.
package K1

class b_2 {
    /** Work that runs under the guard. */
    interface a_2 {
        fun execute(): Any?
    }
}
