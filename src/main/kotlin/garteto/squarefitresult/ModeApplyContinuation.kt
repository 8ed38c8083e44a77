package garteto.squarefitresult

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.renlenex.studio.editor.core.CacheableBitmap
import com.renlenex.studio.editor.video.squarefitNew.Mode
import com.renlenex.studio.editor.video.squarefitNew.VideoSquareFitToolFragment

/**
 * Case 2: a background that was read for the square-fit tool is shown in [mode], the mode read before the
 * read started; [onApplied] runs after.
 */
class ModeApplyContinuation(
    private val fragment: VideoSquareFitToolFragment,
    private val type: Int,
    private val mode: Mode?,
    private val onApplied: Runnable?,
) : Continuation<Any?, Unit> {
    override fun then(task: Task<Any?>) {
        // A failed read applies nothing, and onApplied never runs.
        if (!task.isSuccessful) return
        (task.result as? CacheableBitmap)?.let { fragment.backgroundBitmap = it }
        // A result that is not a CacheableBitmap keeps the old background; the saved mode is
        // reapplied, and without one only the preview is redrawn.
        if (mode != null) fragment.selectMode(mode) else fragment.updatePreview()
        onApplied?.run()
    }
}
