/*
 * A memberless marker type for the options given when submitting a task.
 */
package tasks

interface TaskOptions
