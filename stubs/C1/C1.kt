// Stand-in for the Google Data Transport runtime: transport contexts, events and a provider.
package C1

/** Where events go: a backend by name. */
data class j_2(val backendName: String)

/** One event to send. */
data class n_2(val payload: String)

/** Gives the value that it was made with. */
class w_2(private val value: Any?) {
    fun get(): Any? = value
}
