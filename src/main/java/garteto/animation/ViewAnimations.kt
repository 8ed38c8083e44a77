/*
 * Scale-based view animations and a one-shot Lottie like/unlike player. The selection pulse chains
 * three scale steps under an overshoot interpolator and marks the view selected as the shrink step
 * begins. The Lottie helper shows the view, plays once, then hides it and drops its listeners.
 */
package garteto.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.animation.OvershootInterpolator
import com.airbnb.lottie.LottieAnimationView
import rensatix.tfarc.rotinom.load.R

/**
 * Creates object animator with specified view, scale and duration
 */
fun createScaleAnimator(view: View, scale: Float, duration: Long): ObjectAnimator {
    // Both axes animate to the same target, starting from the view's current scale.
    val objectAnimator = ObjectAnimator.ofPropertyValuesHolder(
        view,
        PropertyValuesHolder.ofFloat(View.SCALE_X, scale),
        PropertyValuesHolder.ofFloat(View.SCALE_Y, scale)
    )
    objectAnimator.duration = duration

    return objectAnimator
}

/**
 * Animates view selection
 *
 * @param isAnimationIfSelected set true if animation should not run when [this] isSelected
 */
fun View.animateSelection(isAnimationIfSelected: Boolean) {
    // With the flag set, an already selected view is simply deselected, with no animation.
    if (this.isSelected && isAnimationIfSelected) {
        this.isSelected = false
        return
    }
    val animatorSet = AnimatorSet()
    val scaleAnimateDuration = 120L
    val scaleMax = 1.2f
    val scaleMiddle = 0.9f
    val scaleMin = 1.0f

    // Sequence: grow to 1.2 over 120 ms, shrink to 0.9 over 120 ms, settle at 1.0 over 180 ms, for
    // 420 ms in all.
    val objectAnimator1 =
        createScaleAnimator(this, scaleMax, duration = scaleAnimateDuration)
    val objectAnimator2 =
        createScaleAnimator(this, scaleMiddle, duration = scaleAnimateDuration).apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(p0: Animator?) {
                    // do nothng
                }

                override fun onAnimationEnd(p0: Animator?) {
                    // do nothng
                }

                override fun onAnimationCancel(p0: Animator?) {
                    // do nothng
                }

                // The selected state is set partway through the pulse, when the shrink step
                // starts.
                override fun onAnimationStart(p0: Animator?) {
                    this@animateSelection.isSelected = true
                }
            })
        }

    val objectAnimator3 =
        createScaleAnimator(this, scaleMin, duration = 180L)

    animatorSet.playSequentially(
        objectAnimator1,
        objectAnimator2,
        objectAnimator3
    )
    // The set's interpolator applies to every step, so each target is overshot before it settles.
    animatorSet.interpolator = OvershootInterpolator(3.0f)

    animatorSet.start()
}

fun LottieAnimationView?.playLottieOnce(isLikeFilled: Boolean) {
    // Does nothing when the view is null or already animating, so a repeated tap does not restart
    // playback.
    this
        ?.takeIf { !it.isAnimating }
        ?.apply {
            visibility = View.VISIBLE
            // The filled state plays the unlike animation; otherwise the like animation plays.
            setAnimation(if (isLikeFilled) R.raw.unlike else R.raw.like)
            addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    visibility = View.GONE
                    // Removing every listener stops listeners from piling up across calls, but it
                    // also drops listeners added elsewhere.
                    removeAllAnimatorListeners()
                }

                override fun onAnimationCancel(arg0: Animator?) {
                    visibility = View.GONE
                    removeAllAnimatorListeners()
                }
            })

        }?.playAnimation()
}

/**
 * True only for these two exact label keys.
 */
val String.isSocialsLabel: Boolean
    get() = this == "lblcards_socials" || this == "lblcards_socials_double_tap"
