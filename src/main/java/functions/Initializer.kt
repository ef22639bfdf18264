/*
 * Supplies the value that Lazies.create keeps after its first call.
 */
package functions

/** Makes a value when it is first needed. */
fun interface Initializer {
    fun initialize(): Any?
}
