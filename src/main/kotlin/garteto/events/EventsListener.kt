package garteto.events

/** Told of the events that a screen sends. */
fun interface EventsListener {
    /**
     * events is never null, but its type is up to the screen.
     */
    fun onEvents(events: Any)
}
