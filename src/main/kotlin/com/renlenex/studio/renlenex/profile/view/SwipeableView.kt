/*
 * Feeds every touch to a gesture detector, which turns a fling that is more horizontal than
 * vertical into a next or previous call on the listener.
 */
package com.renlenex.studio.renlenex.profile.view

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import kotlin.math.abs

/** A container that reports horizontal flings: right to left is the next step, left to right the previous one. */
class SwipeableView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    interface OnSwipeListener {
        fun onNextStep()
        fun onPreviousStep()
    }

    private var listener: OnSwipeListener? = null

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Claiming the down event lets the detector see the rest of the gesture, which a fling
        // needs.
        override fun onDown(e: MotionEvent) = true

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            val dx = e2.x - (e1 ?: return false).x
            // A fling that leans vertical is left unhandled.
            if (abs(dx) <= abs(e2.y - e1.y)) return false
            // Moving from x 300 to x 100 gives dx −200, a next step.
            if (dx < 0) listener?.onNextStep() else listener?.onPreviousStep()
            return true
        }
    })

    fun setOnSwipeListener(listener: OnSwipeListener?) {
        this.listener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean = detector.onTouchEvent(event) || super.onTouchEvent(event)
}
