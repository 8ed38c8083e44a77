package garteto.premium

import androidx.annotation.DrawableRes

import garteto.billing.StandInBilling

/** Whether an item shows the premium badge: premium items do while the user has no subscription (none is sold here). */
class PremiumBadgeProvider {
    /** A badge's drawable. */
    class Badge(@DrawableRes val resId: Int)

    /**
     * getBadge ignores thumbnail and always gives lock_medium.
     */
    companion object {
        /** The premium badge of a cell; the same for every [thumbnail] size in this build. */
        @JvmStatic
        fun getBadge(thumbnail: String?) = Badge(com.renlenex.studio.R.drawable.lock_medium)
    }

    /**
     * Follows only the item's premium flag; badgeState covers the subscription.
     */
    fun isBadgeVisible(isPremium: Boolean): Boolean = isPremium

    /** Whether premium tools show their badge: while the user has no subscription. */
    fun badgeState(): Boolean = !StandInBilling.isSubscribed()
}
