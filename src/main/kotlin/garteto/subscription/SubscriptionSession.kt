package garteto.subscription

/** The subscription session that the onboarding screens of one run share. */
object SubscriptionSession {
    /**
     * Java reads it as SubscriptionSession.getOnSid(); it is empty until set.
     */
    @JvmStatic
    var onSid: String = ""
}
