// Stand-in for Braze's internal task-completion handler (obfuscated in its SDK as app.core.t1; no served version has this shape).
package app.core

import com.google.android.gms.tasks.Task

/** Handles the result of a Braze task; the stand-in only keeps whether the last one succeeded. */
class t1 {
    var lastSucceeded: Boolean? = null

    companion object {
        @JvmStatic
        fun b(handler: t1, task: Task<*>) {
            handler.lastSucceeded = task.isSuccessful
        }
    }
}
