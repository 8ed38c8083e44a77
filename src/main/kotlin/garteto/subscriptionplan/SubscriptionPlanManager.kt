package garteto.subscriptionplan

import com.renlenex.userProjects.api.subscriptionPlan.UserSubscriptionPlanInfo
import garteto.cloudprojects.CloudProjectsConfigProvider
import garteto.subscription.SubscriptionPlanProvider

/** The user's plan from billing, with cloud storage on while cloud projects are. */
class SubscriptionPlanManager(private val planProvider: SubscriptionPlanProvider, private val cloudProjects: CloudProjectsConfigProvider) {
    /**
     * The cloud storage flag always follows the cloud projects setting, whatever billing reports
     * for the plan.
     */
    fun getSubscriptionPlanInfo(): UserSubscriptionPlanInfo =
        planProvider.getPlanInfo().copy(isCloudStorageEnabled = cloudProjects.isEnabled())

    /**
     * Gives the same result as getSubscriptionPlanInfo().
     */
    fun getSubscriptionPlan(): UserSubscriptionPlanInfo = getSubscriptionPlanInfo()
}
