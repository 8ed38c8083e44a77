package garteto.premium

import garteto.billing.StandInBilling

/** Whether an item shows the premium badge: premium items do while the user has no subscription (none is sold here). */
class PremiumBadgeProvider {
    fun isBadgeVisible(isPremium: Boolean): Boolean = isPremium

    /** Whether premium tools show their badge: while the user has no subscription. */
    fun badgeState(): Boolean = !StandInBilling.isSubscribed()
}
