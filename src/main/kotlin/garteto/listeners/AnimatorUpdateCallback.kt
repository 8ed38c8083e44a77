package garteto.listeners

import android.animation.ValueAnimator
import android.view.View

/** An animator update acting on [target]; [kind] picks what the animated value sets. */
class AnimatorUpdateCallback(private val target: Any, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            // The view's height follows the animated value.
            else -> {
                val view = target as View
                // Setting layoutParams again, not only height, makes the view lay out anew;
                // animatedValue must be an Int.
                view.layoutParams = view.layoutParams.apply { height = animation.animatedValue as Int }
            }
        }
    }
}
