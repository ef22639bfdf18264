// Stand-in for Dagger's factory, as the Google Data Transport runtime uses it.
package E1

interface b_2 {
    fun get(): Any?
}
