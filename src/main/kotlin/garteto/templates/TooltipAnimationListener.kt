package garteto.templates

import android.animation.AnimatorSet
import garteto.databinding.TemplatesWrapperBinding
import garteto.tooltip.Tooltip

/** Plays the subscription button's animation while its tooltip shows, and settles the button when it goes. */
class TooltipAnimationListener(private val animatorSet: AnimatorSet, private val binding: TemplatesWrapperBinding) : Tooltip.Listener {
    /**
     * Targets the button on each show, so the set animates the current binding's view.
     */
    override fun onShown() {
        animatorSet.setTarget(binding.subscriptionButton)
        animatorSet.start()
    }

    /**
     * Cancelling can stop the animation midway, so the scale is reset to 1 afterwards.
     */
    override fun onDismissed() {
        animatorSet.cancel()
        binding.subscriptionButton.scaleX = 1f
        binding.subscriptionButton.scaleY = 1f
    }
}
