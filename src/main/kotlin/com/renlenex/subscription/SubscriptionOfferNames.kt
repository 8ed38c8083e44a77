/*
 * Each constant pairs an offer name with a fragment factory, and every getFragment call builds a
 * new fragment from the same TransformableScreenParams, passing that fragment either the whole
 * params or just the part it uses.
 */
package com.renlenex.subscription

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.renlenex.subscription.gold.TransformableScreenParams
import com.renlenex.subscription.mobileactivation.SubscriptionGoldBenefitsHalfScreenFragment
import com.renlenex.subscription.newgold.SubscriptionHalfTrialRundownFragment
import com.renlenex.subscription.tiers.SubscriptionOfferHalfScreenTiersFragment
import com.renlenex.subscription.tiers.TrialRunDownHalfScreenParams
import java.util.UUID

/** The half offers that [HalfOfferBaseActivity] opens, by the name in its "fragment_name" extra. */
enum class SubscriptionOfferNames(val value: String) {
    GOLD_BENEFITS("gold_benefits") {
        override fun getFragment(params: TransformableScreenParams): Fragment =
            SubscriptionGoldBenefitsHalfScreenFragment.newInstance(params)
    },
    TIERS_COMPARE("tiers_compare") {
        // The whole params go into the arguments unchanged, under the
        // "extra.subscription.transformable.params" key.
        override fun getFragment(params: TransformableScreenParams): Fragment =
            SubscriptionOfferHalfScreenTiersFragment().apply { arguments = bundleOf("extra.subscription.transformable.params" to params) }
    },
    TRIAL_RUNDOWN("trial_rundown") {
        override fun getFragment(params: TransformableScreenParams): Fragment = SubscriptionHalfTrialRundownFragment().apply {
            // Without a session id in the analytics, a new random UUID is used, so two calls
            // without one give two different ids.
            val subSid = params.subscriptionAnalyticsParam.subSid ?: UUID.randomUUID().toString()
            // Only the session id and the touch point reach this fragment; the rest of params is
            // dropped.
            arguments = bundleOf("extra.trial.rundown.params" to TrialRunDownHalfScreenParams(subSid, params.subscriptionAnalyticsParam.touchPoint))
        }
    };

    /**
     * Each constant returns a new fragment on every call; nothing is cached.
     */
    abstract fun getFragment(params: TransformableScreenParams): Fragment
}
