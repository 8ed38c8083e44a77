package garteto.executors

import java.util.concurrent.Executor

/** Runs queued tasks on its [executor]. */
class TaskExecutor(val executor: Executor = TaskExecutors.BACKGROUND)

/** A queue of tasks; its [Callback] is told when a task has run. */
object TaskQueue {
    /**
     * A single method, so a lambda can serve as the callback.
     */
    fun interface Callback {
        fun onTaskDone()
    }
}
