// Stand-in for the app store's billing (the billing service is not rebuilt): it answers that the user has not
// paid. Only a test's own call may set it otherwise.
package garteto.billing

object StandInBilling {
    @Volatile
    private var subscribed = false

    fun isSubscribed(): Boolean = subscribed

    /** For tests only. */
    fun setSubscribedForTest(value: Boolean) {
        subscribed = value
    }
}
