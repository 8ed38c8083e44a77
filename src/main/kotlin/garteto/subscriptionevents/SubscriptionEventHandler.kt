package garteto.subscriptionevents

/** Takes the events that a subscription screen reports. */
fun interface SubscriptionEventHandler {
    /**
     * Events arrive as Any?, so null and any type can reach it.
     */
    fun onEvent(events: Any?)
}
