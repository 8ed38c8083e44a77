package garteto.effectresult

import android.graphics.Bitmap
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

/** Hands an applied effect's picture on, or null when the effect failed. */
class EffectResultContinuation(private val onResult: (Bitmap?) -> Unit) : Continuation<Bitmap?, Unit> {
    override fun then(task: Task<Bitmap?>) {
        // task.result is read only on success, since reading a failed or cancelled task's result
        // throws.
        onResult(if (task.isSuccessful) task.result else null)
    }
}
