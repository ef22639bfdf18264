// Stand-in for Google Play services' Tasks API.
package com.google.android.gms.tasks

import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException

/** A result that arrives once through a [TaskCompletionSource]: a value or a failure. */
open class Task<T> {
    private val done = CountDownLatch(1)
    private var value: T? = null

    var exception: Exception? = null
        private set
    var isCanceled = false

    /** The value; throws when the task failed, was cancelled or has not finished. */
    val result: T
        get() {
            // A failure surfaces as a plain RuntimeException, while Play services throws
            // RuntimeExecutionException.
            exception?.let { throw RuntimeException(it) }
            check(done.count == 0L && !isCanceled) { "Task has no result" }
            @Suppress("UNCHECKED_CAST")
            return value as T
        }

    internal fun complete(value: T?, exception: Exception?) {
        check(done.count == 1L) { "Task is already complete" }
        this.value = value
        this.exception = exception
        done.countDown()
    }

    internal fun await() = done.await()
}

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}

class TaskCompletionSource<T> {
    val task = Task<T>()

    fun setResult(result: T) = task.complete(result, null)

    fun setException(exception: Exception) = task.complete(null, exception)
}

object Tasks {
    /** Waits for [task] to finish; throws ExecutionException when it failed. */
    @JvmStatic
    fun <T> await(task: Task<T>): T {
        // There is no main-thread check here, unlike Play services, whose await throws
        // IllegalStateException on the main thread.
        task.await()
        task.exception?.let { throw ExecutionException(it) }
        return task.result
    }
}
