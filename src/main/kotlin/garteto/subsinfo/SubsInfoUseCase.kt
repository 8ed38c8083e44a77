package garteto.subsinfo

import garteto.billing.StandInBilling

/** The user's subscription status as billing reports it. */
class SubsInfoUseCase {
    class SubscriptionStatus(@JvmField val isSubscribed: Boolean)

    /**
     * Asks billing on every call; the status is not kept.
     */
    fun getSubscriptionStatus() = SubscriptionStatus(StandInBilling.isSubscribed())

    /**
     * Gives the same value as getSubscriptionStatus().isSubscribed.
     */
    fun isSubscribed(): Boolean = getSubscriptionStatus().isSubscribed
}
