package com.renlenex.userProjects.api.subscriptionPlan

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The user's subscription plan: its name (null without one), and whether it is the top (prosumer) plan. */
@Parcelize
data class UserSubscriptionPlanInfo(val planName: String?, val isProsumer: Boolean, val isCloudStorageEnabled: Boolean = true) : Parcelable {
    /**
     * Any plan name counts, even an empty one; only null means unsubscribed. "Pro Yearly" gives
     * period "yearly"; a name without "year", or null, gives "monthly".
     */
    val isSubscribed: Boolean
        get() = planName != null

    /** The top plan: its storage can't be extended. */
    val isMaxPurchased: Boolean
        get() = isProsumer

    /** The plan's billing period, as its name tells it. */
    val period: String
        get() = if (planName?.contains("year", ignoreCase = true) == true) "yearly" else "monthly"

    /** The status that the storage settings are kept under. */
    val subscriptionStatus: String
        get() = if (planName == null) "free" else "subscribed"
}
