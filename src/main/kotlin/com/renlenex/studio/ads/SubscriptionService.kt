package com.renlenex.studio.ads

import garteto.billing.StandInBilling

/** The app's subscription state as the store's billing reports it. */
class SubscriptionService private constructor() {
    /**
     * Billing is asked on each call; nothing is cached.
     */
    fun isSubscribed(): Boolean = StandInBilling.isSubscribed()

    /** Whether a subscription can be bought here: the store's billing is there to sell one. */
    fun isSubscriptionAvailable(): Boolean = !isSubscribed()

    /** Whether the app runs in freemium mode, where partner users get the paid content; this build ships none. */
    fun getFreemiumFlag(): Boolean = false

    companion object {
        /**
         * Made once, on the first getInstance; lazy's default locking makes that thread-safe.
         */
        private val shared by lazy { SubscriptionService() }

        fun getInstance(): SubscriptionService = shared
    }
}
