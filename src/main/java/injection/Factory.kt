/*
 * Like Provider, but not a fun interface, so a lambda cannot implement it.
 */
package injection

interface Factory {
    fun get(): Any?
}
