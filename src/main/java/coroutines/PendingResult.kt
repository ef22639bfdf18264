/*
 * The completing side of one wait: resume it with a value or a Result, or cancel it.
 */
package coroutines

/** A caller waiting for one result. */
interface PendingResult {
    fun cancel(cause: Throwable?): Boolean

    fun resumeWith(result: Any?)
}
