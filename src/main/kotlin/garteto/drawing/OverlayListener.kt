package garteto.drawing

import com.socialin.android.photo.draw.DrawingActivityNew

/** A tool's overlay changed: the canvas of [activity] redraws to show it. */
class OverlayListener(private val activity: DrawingActivityNew) : () -> Unit {
    /**
     * Call this on the main thread; invalidate only schedules the redraw.
     */
    override fun invoke() = activity.drawingView.invalidate()
}
