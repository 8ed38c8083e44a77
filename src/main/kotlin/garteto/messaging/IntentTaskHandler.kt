package garteto.messaging

import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import garteto.reporting.ErrorReporter

/** Handles an intent handed to a service; the task of the intent completes once it has been handled. */
fun interface IntentTaskHandler {
    fun handleIntent(intent: Intent)

    companion object {
        @JvmStatic
        fun processIntent(handler: IntentTaskHandler?, intent: Intent?, task: TaskCompletionSource<*>?) {
            // The task is completed in finally, so a null intent, a null handler or a throwing
            // handler still ends the wait on it.
            try {
                if (intent != null) handler?.handleIntent(intent)
            } finally {
                // The cast lets a source of any result type take null; trySetResult does nothing
                // to a task that has already finished.
                @Suppress("UNCHECKED_CAST")
                (task as TaskCompletionSource<Any?>?)?.trySetResult(null)
            }
        }

        /** The work for [intent] is over; a failure of it is reported. */
        @JvmStatic
        fun onTaskComplete(handler: IntentTaskHandler?, intent: Intent, task: Task<*>) {
            // Only a failed task is reported; a successful one needs nothing here.
            task.exception?.let(ErrorReporter::e)
        }
    }
}
