package garteto.taskresults

import com.google.android.gms.tasks.Task
import java.util.concurrent.Callable

/** The result of a finished [task], handed on as [kind] says (12: as it is). */
class TaskResultDispatcher(private val task: Task<*>, private val kind: Int) : Callable<Any?> {
    /**
     * Task.result throws when the task is not finished or has failed, so this must run only after
     * completion.
     */
    override fun call(): Any? = task.result
}
