package garteto.continuations

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.renlenex.image.ImageItem
import com.renlenex.studio.editor.video.squarefitNew.Mode
import com.renlenex.studio.editor.video.squarefitNew.VideoSquareFitToolFragment
import garteto.challenge.ChallengeController

/**
 * Once a background is ready, [kind] 2 puts the square-fit tool in [mode], then runs [next] if given; once an image is
 * loaded by id, [kind] 10 puts it in the challenge page's submissions.
 */
class ResultContinuation @JvmOverloads constructor(
    private val fragment: Any,
    private val kind: Int,
    private val mode: Mode? = null,
    private val next: Runnable? = null,
) : Continuation<Any?, Unit> {
    override fun then(task: Task<Any?>) {
        // A failed task does nothing for either kind, so [next] does not run.
        if (!task.isSuccessful) return
        // Kind 10 returns here; every other kind is treated as the square-fit case.
        if (kind == 10) return (fragment as ChallengeController).adapter!!.onImageLoaded(task.result as ImageItem?)
        (fragment as VideoSquareFitToolFragment).selectMode(mode!!)
        next?.run()
    }
}
