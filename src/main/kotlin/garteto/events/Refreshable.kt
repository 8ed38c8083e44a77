package garteto.events

/** Receives the events of a view. */
fun interface Refreshable<T> {
    /**
     * Called with each event of the view; T is the event's type.
     */
    fun refresh(event: T)
}
