package garteto.subscription

/** Clears what a subscription screen leaves running when it closes: its rewarded ads that have not ended. */
class SubscriptionCleaner(private val rewardedAdManager: RewardedAdManager) {
    /**
     * The rewarded ad manager decides what cancel stops; nothing is tracked here.
     */
    fun clear() = rewardedAdManager.cancel()
}
