// Stand-in for the app store's billing (the billing service is not rebuilt): it answers that the user has not
// paid. Only a test's own call may set it otherwise.
package garteto.billing

object StandInBilling {
    @Volatile
    private var subscribed = false

    fun isSubscribed(): Boolean = subscribed

    /** Buys [packageId]: no purchase goes through here, so the answer is whether the user is already subscribed. */
    fun purchase(packageId: String): Boolean = subscribed

    /** For tests only. */
    fun setSubscribedForTest(value: Boolean) {
        subscribed = value
    }

    @Volatile
    private var graceDaysLeft: Int? = null

    /** Days left in the grace period of a subscription whose renewal failed; null when there is none. */
    fun graceDaysLeft(): Int? = graceDaysLeft

    @Volatile
    private var currentPackageId: String? = null

    /** The package of the user's subscription; nothing is ever bought here, so only a test sets one. */
    fun currentPackageId(): String? = currentPackageId

    /** For tests only. */
    fun setCurrentPackageIdForTest(packageId: String?) {
        currentPackageId = packageId
    }

    /** For tests only. */
    fun setGraceDaysLeftForTest(days: Int?) {
        graceDaysLeft = days
    }

    @Volatile
    private var originalOrderId: String? = null

    /** The order of the user's subscription; null when nothing was bought. */
    fun originalOrderId(): String? = originalOrderId

    /** For tests only. */
    fun setOriginalOrderIdForTest(orderId: String?) {
        originalOrderId = orderId
    }
}
