/*
 * When the animation ends, the fragment's bubble alpha becomes 1 with selection when showing, or 0
 * without selection when hiding. All the given views are then made invisible.
 */
package com.renlenex.video.blooper.blooperFragments

import android.animation.Animator
import android.view.View

internal class BubblesVisibilityListener(
    val show: Boolean,
    val fragment: BlooperBubblesFragment,
    val views: Array<View>
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {

        fragment.applyBubbleAlpha(alpha = if (show) 1.0f else 0.0f, select = show)

        views.forEach {
            it.visibility = View.INVISIBLE
        }

        // Only the end event clears this reference; cancel leaves it set.
        fragment.visibilityAnimator = null
    }

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationStart(animation: Animator) = Unit
}
