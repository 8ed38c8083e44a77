package garteto.user

import garteto.billing.StandInBilling
import garteto.subscriptionrepo.SubscriptionRepo
import java.util.Date

/** The subscription that the user cancels, as the billing tells it. */
class UserSubscription(private val repo: SubscriptionRepo) {
    /** The plan, whether it is yearly, and the end of its free trial (billing tells none). */
    data class Info(val packageId: String?, val isAnnual: Boolean, val freeTrialEndDate: Date?)

    fun getUserSubscription(): Info {
        val packageId = StandInBilling.currentPackageId()
        /**
         * Annual only when the package id contains "year", case-sensitive; a null id is not
         * annual, and the trial end is always null.
         */
        return Info(packageId, packageId?.contains("year") == true, null)
    }

    /** The user's subscription as the win-back's settings choose by it. */
    suspend fun getOfferData(): Map<String, String> = repo.getSubscriptionMap()
}
