package garteto.events

/** Handles the events that a view or screen sends (tab switches, snack bar hides, picked options). */
fun interface EventHandler {
    /**
     * Untyped: each handler checks which event it got.
     */
    fun handleEvent(event: Any?)
}
