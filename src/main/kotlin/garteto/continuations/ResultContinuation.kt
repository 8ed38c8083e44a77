package garteto.continuations

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.renlenex.studio.editor.video.squarefitNew.Mode
import com.renlenex.studio.editor.video.squarefitNew.VideoSquareFitToolFragment

/** Once a background is ready, [kind] 2 puts the square-fit tool in [mode], then runs [next] if given. */
class ResultContinuation(
    private val fragment: Any,
    private val kind: Int,
    private val mode: Mode,
    private val next: Runnable?,
) : Continuation<Any?, Unit> {
    override fun then(task: Task<Any?>) {
        if (!task.isSuccessful) return
        (fragment as VideoSquareFitToolFragment).selectMode(mode)
        next?.run()
    }
}
