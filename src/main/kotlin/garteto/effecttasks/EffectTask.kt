package garteto.effecttasks

import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task

/** An effect's work on its input buffers with its parameters, as a task. */
interface EffectTask {
    /**
     * Inputs and params are untyped; the token may be null.
     */
    fun run(inputs: List<*>, params: List<*>, cancellationToken: CancellationToken?): Task<*>
}
