package com.renlenex.payment.api.subscription

import garteto.subscriptiondomain.OfferScreenConfig

/**
 * For example, group "g" named in the settings, plans [a, b] and subscriptions [c] is eligible;
 * with subscriptions [b] it is not. An empty map has no valid entries.
 */
object SubscriptionUtils {
    /**
     * A button's group offers a second free trial when the settings name the group and the user holds none of
     * its plans.
     */
    fun isSecondFreeTrialEligible(
        screenData: OfferScreenConfig,
        subscriptions: List<String>,
        plans: List<String>,
        radioGroupId: String?,
    ): Boolean = radioGroupId != null && screenData.secondFreeTrialGroups.orEmpty().contains(radioGroupId) &&
        plans.none { it in subscriptions }

    /** Whether the subscription map has entries, none of them blank. */
    fun hasValidEntries(map: Map<String, String>): Boolean = map.isNotEmpty() && map.all { (key, value) -> key.isNotBlank() && value.isNotBlank() }
}
