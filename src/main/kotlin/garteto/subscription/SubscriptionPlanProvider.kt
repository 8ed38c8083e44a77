/*
 * Builds the plan info afresh from billing state on each call.
 */
package garteto.subscription

import com.renlenex.userProjects.api.subscriptionPlan.UserSubscriptionPlanInfo
import garteto.billing.StandInBilling

/** The user's subscription plan, as the store's billing reports it. */
class SubscriptionPlanProvider {
    fun getPlanInfo(): UserSubscriptionPlanInfo {
        // A package id counts only while billing reports a subscription; otherwise the plan is
        // null.
        val plan = StandInBilling.currentPackageId()?.takeIf { StandInBilling.isSubscribed() }
        // True only when the held package id contains "prosumer" in any letter case, e.g.
        // "yearly_Prosumer"; a null plan gives false.
        return UserSubscriptionPlanInfo(plan, plan?.contains(PROSUMER, ignoreCase = true) == true)
    }

    private companion object {
        const val PROSUMER = "prosumer"
    }
}
