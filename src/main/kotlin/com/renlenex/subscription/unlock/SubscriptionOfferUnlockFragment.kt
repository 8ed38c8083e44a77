package com.renlenex.subscription.unlock

import androidx.fragment.app.Fragment

/** The unlock offer: a subscription bought from its paywall closes it. */
class SubscriptionOfferUnlockFragment : Fragment() {
    /**
     * A purchase that did not end subscribed leaves the screen open; with no activity attached,
     * nothing closes.
     */
    fun onPaywallResult(isSubscribed: Boolean) {
        if (isSubscribed) activity?.finish()
    }
}
