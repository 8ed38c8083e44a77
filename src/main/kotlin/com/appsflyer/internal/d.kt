package com.appsflyer.internal

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.renlenex.studio.editor.tool.clone.CloneView

/**
 * Own listeners that the obfuscator parked here. Case 5: runs [target] once the task succeeds. Case 26: the clone
 * canvas's history save is over, so another may start.
 */
class d(private val target: Any, private val type: Int) : OnSuccessListener<Any?>, Continuation<Any?, Any?> {
    /**
     * Case 5: target must be a Runnable; the task's result is ignored.
     */
    override fun onSuccess(result: Any?) = (target as Runnable).run()

    /**
     * Case 26: a Continuation runs whether the task failed or succeeded, so the flag is always
     * cleared; the result is null.
     */
    override fun then(task: Task<Any?>): Any? {
        (target as CloneView).isSaving = false
        return null
    }
}
