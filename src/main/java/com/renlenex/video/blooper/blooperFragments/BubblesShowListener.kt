/*
 * Prepares bubble views for an animation. On start, each view is made visible but with zero scale
 * and zero alpha, so it stays unseen until changed. Repeat, end and cancel do nothing.
 */
package com.renlenex.video.blooper.blooperFragments

import android.animation.Animator
import android.view.View

internal class BubblesShowListener(val views: Array<View>) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) = Unit

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationStart(animation: Animator) {
        views.forEach {
            it.visibility = View.VISIBLE
            it.scaleX = 0.0f
            it.scaleY = 0.0f
            it.alpha = 0.0f
        }
    }
}
