/*
 * Gives a value of any type, possibly null, on each get().
 */
package values

interface ValueSource {
    fun get(): Any?
}
