package com.renlenex.studio.zoom

import android.animation.Animator
import android.view.View
import androidx.transition.Transition
import garteto.zoom.ZoomHandler

/**
 * The state of a zoom from an item of a list into a full view: the views it hides and colours, the animator that
 * runs with the transition, and the item that it was opened from.
 */
class ZoomAnimation(
    @JvmField val hiddenView: View,
    @JvmField val backgroundView: View,
    @JvmField val backgroundColor: Int
) {
    @JvmField var overlay: View? = null
    @JvmField var animator: Animator? = null
    @JvmField var autoStart = false
    @JvmField var animating = false
    @JvmField var zoomInProgress = false
    @JvmField var selectedPosition = -1
    @JvmField var viewId = View.NO_ID
    /** The screen whose item the zoom opened. */
    @JvmField var sourceClassName: String? = null
    @JvmField var zoomHandler: ZoomHandler? = null

    /** The zoom now returns to [view] of the screen [sourceClassName], as after a configuration change. */
    fun update(view: View, sourceClassName: String) {
        overlay = view
        this.sourceClassName = sourceClassName
    }

    /** Stops the zoom: the animator ends, the views get their resting state back, and [callback] hears of it. */
    fun cancelZoom(callback: Callback?) {
        animating = false
        zoomInProgress = false
        animator?.cancel()
        overlay?.alpha = 1.0f
        hiddenView.visibility = View.GONE
        backgroundView.setBackgroundColor(backgroundColor)
        callback?.onZoomCancelled()
    }

    /** Told when a zoom is cancelled. */
    fun interface Callback {
        fun onZoomCancelled()
    }

    /** A zoom transition's start, end and cancel. */
    abstract class AnimatorListener : Transition.TransitionListener {
        open fun onAnimationStart(transition: Transition) {}
        open fun onAnimationEnd(transition: Transition) {}
        open fun onAnimationCancel(transition: Transition) {}

        override fun onTransitionStart(transition: Transition) = onAnimationStart(transition)
        override fun onTransitionEnd(transition: Transition) = onAnimationEnd(transition)
        override fun onTransitionCancel(transition: Transition) = onAnimationCancel(transition)
        override fun onTransitionPause(transition: Transition) {}
        override fun onTransitionResume(transition: Transition) {}
    }
}
