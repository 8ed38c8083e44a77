package garteto.squarefit

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/** Waits, off the main thread, for a task's result. */
class TaskResultReader(private val task: Task<*>, private val type: Int) {
    /**
     * Blocks until the task ends; Tasks.await throws if called on the main thread and rethrows a
     * failure.
     */
    fun read(): Any? = Tasks.await(task)
}
