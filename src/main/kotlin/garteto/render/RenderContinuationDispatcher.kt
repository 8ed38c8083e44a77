package garteto.render

import androidx.fragment.app.Fragment
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.renlenex.studio.editor.video.squarefitNew.Mode
import com.renlenex.studio.editor.video.squarefitNew.VideoSquareFitToolFragment

/** What follows a tool's render, picked by [kind]. */
class RenderContinuationDispatcher(
    private val fragment: Fragment,
    private val kind: Int,
    private val mode: Any?,
    private val onRendered: Runnable,
) : Continuation<Any?, Any?> {
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            // the square-fit render becomes the background in its mode, then [onRendered]
            2 -> {
                // A failed or cancelled render changes nothing and skips onRendered.
                if (!task.isSuccessful) return null
                // Kind 2 requires [fragment] to be a VideoSquareFitToolFragment and [mode] a Mode,
                // or the casts throw.
                val tool = fragment as VideoSquareFitToolFragment
                tool.backgroundBitmap = tool.cachedBitmap
                tool.selectMode(mode as Mode)
                onRendered.run()
            }
        }
        // The continuation's result is always null; kinds other than 2 do nothing.
        return null
    }
}
