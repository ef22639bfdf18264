// Stand-in for Dagger's provider, as the Google Data Transport runtime uses it.
package A7

/** Gives the value that it was made with. */
class a_2(private val value: Any?) {
    fun get(): Any? = value
}
