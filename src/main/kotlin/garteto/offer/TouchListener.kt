package garteto.offer

import android.annotation.SuppressLint
import android.app.Activity
import android.view.MotionEvent
import android.view.View

/** The dimmed area around an offer: it takes the touches, so nothing behind reacts; a [flag] other than 0 closes the screen on a tap. */
class TouchListener(private val activity: Activity, private val flag: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Closes when the finger lifts, not when it first presses.
        if (flag != 0 && event.action == MotionEvent.ACTION_UP) activity.finish()
        // Always true: every touch is consumed here.
        return true
    }
}
