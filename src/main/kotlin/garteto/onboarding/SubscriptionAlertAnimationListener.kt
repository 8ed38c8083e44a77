/*
 * When the alert's exit animation ends, removes the alert fragment from its host activity and
 * shows the onboarding fragment there.
 */
package garteto.onboarding

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.renlenex.subscription.onboarding.SubscriptionAlertFragment
import com.renlenex.subscription.onboarding.SubscriptionOnBoardingActivity

/** When the alert has moved aside, the onboarding takes its place. */
class SubscriptionAlertAnimationListener(private val alertFragment: SubscriptionAlertFragment) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // If the host is not a SubscriptionOnBoardingActivity, nothing happens.
        val activity = alertFragment.activity as? SubscriptionOnBoardingActivity ?: return
        // The method stops early when the activity is finishing or its state is saved, because
        // commit() throws once the state has been saved.
        if (activity.isFinishing || activity.supportFragmentManager.isStateSaved) return
        activity.supportFragmentManager.beginTransaction().remove(alertFragment).commit()
        activity.showOnBoardingFragment()
    }
}
