/*
 * Gives every submitted task a fresh thread of its own instead of a pool: execute() starts a new
 * Worker, and that thread hands the task and itself to DispatchRunnable with kind 0. Subclasses
 * override onError to capture failures instead of logging them.
 */
package app.dispatch

import android.util.Log
import java.util.concurrent.Executor

/** Runs each task on a [Worker] thread of its own; an Exception that a task throws goes to [onError]. */
open class ErrorHandlingExecutor : Executor {
    override fun execute(command: Runnable) {
        Worker(command).start()
    }

    open fun onError(exception: Exception) {
        Log.e("ErrorHandlingExecutor", "Task failed", exception)
    }

    inner class Worker(private val task: Runnable) : Thread() {
        val outer: ErrorHandlingExecutor
            get() = this@ErrorHandlingExecutor

        override fun run() {
            DispatchRunnable(0, task, this).run()
        }
    }
}
