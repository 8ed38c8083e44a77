package garteto.requests

/** Told of a pair of analytics names (its type and name) as a request goes on. */
fun interface RequestListener {
    /**
     * The event type comes first, then the name; swapping them mislabels the event.
     */
    fun onPairEvent(eventType: String, eventName: String)
}
