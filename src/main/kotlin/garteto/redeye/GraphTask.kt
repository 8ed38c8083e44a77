package garteto.redeye

import android.graphics.Bitmap
import garteto.graph.RedEyeGraphService

/** A run of the red-eye graph; [case] 0 redraws the fix for the eyes that the buffers hold. */
class GraphTask(private val service: RedEyeGraphService, private val case: Int) : () -> Bitmap? {
    /**
     * Any case but 0 throws IllegalStateException.
     */
    override fun invoke(): Bitmap? = when (case) {
        // redraw() gives a task, which runs here at once on the calling thread.
        0 -> service.redraw().invoke()
        else -> error("GraphTask case $case")
    }
}
