package garteto.gestures

import android.app.Activity
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.Window

/** Wraps a window's callback: every call goes on to [delegate], and taps are reported to the tracker. */
class GestureWindowCallback(
    val delegate: Window.Callback,
    private val window: Window,
    private val activity: Activity,
    private val tracker: GesturesTracker,
) : Window.Callback by delegate {
    private val detector = GestureDetector(activity, object : GestureDetector.SimpleOnGestureListener() {
        // Fires when a lone tap lifts, whether or not a double tap follows.
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            tracker.onTap(window, activity, e.x, e.y)
            return false
        }
    })

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // The detector only watches: its result is ignored, and the event always goes on to the
        // delegate.
        if (event != null) detector.onTouchEvent(event)
        return delegate.dispatchTouchEvent(event)
    }
}
