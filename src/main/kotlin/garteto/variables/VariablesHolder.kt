/*
 * Keeps the actions to run when variables change, and starts a background task with this holder on
 * the background executor.
 */
package garteto.variables

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import garteto.executors.TaskExecutors
import garteto.shop.BackgroundTaskCallable
import java.util.concurrent.CopyOnWriteArrayList

/** The remote variables (CleverTap): the actions to run when they change. */
class VariablesHolder {
    val callbacks = Callbacks()

    fun init(): Task<Any?> = Tasks.call(TaskExecutors.BACKGROUND, BackgroundTaskCallable(this, 2))

    class Callbacks {
        // A copy-on-write list lets actions register while others run; each pass works on a
        // snapshot.
        private val actions = CopyOnWriteArrayList<Runnable>()

        fun register(action: Runnable) {
            actions.add(action)
        }

        // Runs every registered action in registration order; an action registered twice runs
        // twice.
        fun onVariablesChanged() = actions.forEach { it.run() }
    }
}
