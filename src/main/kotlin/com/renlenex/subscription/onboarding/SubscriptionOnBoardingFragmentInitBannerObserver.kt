package com.renlenex.subscription.onboarding

import androidx.lifecycle.Observer

/** A banner page's video ended: the onboarding banner moves on to the next page, after the last back to the first. */
class SubscriptionOnBoardingFragmentInitBannerObserver(private val fragment: SubscriptionOnBoardingFragment) : Observer<Int> {
    override fun onChanged(value: Int) {
        // With 3 pages, the end of page 2 shows page 0. With one page or none nothing moves, which
        // also avoids a remainder by zero.
        if (fragment.bannerCount > 1) fragment.subscriptionBannerView.showBanner((value + 1) % fragment.bannerCount)
    }
}
