package garteto.events

/** Makes the session header that recorded events and attributes go under. */
internal interface EventHeaderProvider {
    /**
     * Internal, so only this module makes session headers.
     */
    fun createEventHeader(): SessionHeader
}
