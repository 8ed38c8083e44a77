package garteto.events

/** Told of each event that is sent to the listeners. */
fun interface EventListener {
    fun onEvent(data: Any?)
}
