package garteto.premium

/** Whether an item shows the premium badge: premium items do while the user has no subscription (none is sold here). */
class PremiumBadgeProvider {
    fun isBadgeVisible(isPremium: Boolean): Boolean = isPremium
}
