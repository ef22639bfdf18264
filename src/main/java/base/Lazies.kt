/*
 * Wraps an Initializer in a LazyValue built on Kotlin's lazy, and wraps an exception as a Kotlin
 * Result failure for resumeWith.
 */
package base

import functions.Initializer

/** A value that is worked out when it is first read. */
interface LazyValue {
    fun getValue(): Any?
}

object Lazies {
    /** Runs [initializer] once, on the first getValue(), and keeps what it gave. */
    @JvmStatic
    fun create(initializer: Initializer): LazyValue {
        // Kotlin's default lazy is synchronized, so racing first reads run the initializer once;
        // if it throws, nothing is kept and the next read tries again.
        val value = lazy { initializer.initialize() }
        return object : LazyValue {
            override fun getValue(): Any? = value.value
        }
    }
}

object ResultFailures {
    /** The failed result that [coroutines.PendingResult.resumeWith] takes. */
    @JvmStatic
    fun create(exception: Exception): Any? = Result.failure<Any?>(exception)
}
