package garteto.subscription

import garteto.billing.StandInBilling

/** Whether the user holds a subscription, as billing says. */
class GetSubscriptionStateUseCase {
    fun isSubscribed(): Boolean = StandInBilling.isSubscribed()
}
