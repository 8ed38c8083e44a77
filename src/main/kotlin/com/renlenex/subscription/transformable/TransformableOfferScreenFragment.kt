package com.renlenex.subscription.transformable

import androidx.fragment.app.Fragment
import com.renlenex.subscription.gold.TransformableScreenParams

/** The transformable offer screen that a warm-up page names: the upsell offer of the user's plan. */
object TransformableOfferScreenFragment {
    /**
     * Always opens the half-screen offer fragment with these params, passing false as its second
     * argument.
     */
    fun newInstance(params: TransformableScreenParams): Fragment = SubscriptionOfferHalfScreenFragment.newInstance(params, false)
}
