package garteto.drawingtasks

import android.os.Bundle
import com.socialin.android.photo.draw.DrawingActivity

/** A drawing's posted restore, picked by [type]: 0 restores the image overlay from its saved state. */
class DrawingRestoreTask(private val type: Int, private val activity: DrawingActivity, private val state: Bundle) : Runnable {
    override fun run() {
        when (type) {
            // Other types do nothing; state must be the bundle that this overlay saved.
            0 -> activity.drawingView.imageOverlayController.restoreState(state)
        }
    }
}
