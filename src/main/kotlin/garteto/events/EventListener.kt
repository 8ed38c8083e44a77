package garteto.events

/** Told of each event that is sent to the listeners. */
fun interface EventListener {
    /**
     * Override onEvent(data) too to see the data; by default it is dropped.
     */
    fun onEvent()

    /** An event with its [data]; the plain [onEvent] unless a listener reads the data. */
    fun onEvent(data: Any?) = onEvent()
}
