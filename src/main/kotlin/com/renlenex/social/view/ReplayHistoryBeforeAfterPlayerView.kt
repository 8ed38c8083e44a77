/*
 * Keeps the playback state of a before/after replay view in public fields and builds the divider's
 * slide animation. createSlideAnimator moves dividerX and redraws on each frame, continuePlayback
 * steps frameIndex forward, and finishPlayback marks the end and lets go of the stored animator.
 */
package com.renlenex.social.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.animation.doOnEnd

/**
 * Plays a replay's before/after: once its [pendingFrames] are shown, a divider slides across from [startX] (when
 * [isAnimated]) and playback finishes; the "before" and "after" labels show until then.
 */
class ReplayHistoryBeforeAfterPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var pendingFrames = 0
    var isReady = false
    var isAnimated = true
    var isReversed = false
    var animationDuration = 600L
    var startX = 0f
    var dividerWidth = 0
    var dividerX = 0f
        private set
    var slideAnimator: ValueAnimator? = null
    var frameIndex = 0
        private set
    var finished = false
        private set
    val beforeLabel = TextView(context).apply { text = "Before" }
    val afterLabel = TextView(context).apply { text = "After" }

    init {
        addView(beforeLabel)
        addView(afterLabel)
    }

    /**
     * Animates from [from] to [to], widened to a float, over [duration] ms. From 0f to 300 gives
     * dividerX values 0f to 300f. The animator is neither stored in slideAnimator nor started
     * here.
     */
    fun createSlideAnimator(duration: Long, from: Float, to: Int, onEnd: () -> Any?, onUpdate: ((Float) -> Unit)?): ValueAnimator =
        ValueAnimator.ofFloat(from, to.toFloat()).apply {
            this.duration = duration
            addUpdateListener {
                // dividerX is written before onUpdate runs, so the callback and the redraw both
                // see the new position.
                dividerX = it.animatedValue as Float
                onUpdate?.invoke(dividerX)
                invalidate()
            }
            // Android calls onAnimationEnd after a cancel too, so onEnd also runs when the slide
            // is cut short.
            doOnEnd { onEnd() }
        }

    fun continuePlayback() {
        frameIndex++
        invalidate()
    }

    fun finishPlayback() {
        finished = true
        // Clearing the field does not cancel a running animator; it only drops this view's
        // reference to it.
        slideAnimator = null
    }
}
