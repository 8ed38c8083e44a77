package garteto.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** A view faded out is hidden once the fade is over. */
class FadeOutListener(private val view: View) : AnimatorListenerAdapter() {
    /**
     * INVISIBLE, not GONE: the faded view keeps its layout space.
     */
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.INVISIBLE
    }
}

/** A view fading in shows from the fade's start. */
class FadeInListener(private val view: View) : AnimatorListenerAdapter() {
    /**
     * Made visible at the start, so the fade is seen.
     */
    override fun onAnimationStart(animation: Animator) {
        view.visibility = View.VISIBLE
    }
}
