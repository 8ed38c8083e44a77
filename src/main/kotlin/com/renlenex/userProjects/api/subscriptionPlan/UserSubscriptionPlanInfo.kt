package com.renlenex.userProjects.api.subscriptionPlan

/** The user's subscription plan: its name (null without one), and whether it is the top (prosumer) plan. */
data class UserSubscriptionPlanInfo(val planName: String?, val isProsumer: Boolean, val isCloudStorageEnabled: Boolean = true) {
    /** The status that the storage settings are kept under. */
    val subscriptionStatus: String
        get() = if (planName == null) "free" else "subscribed"
}
