package garteto.dispatch3

/** Sends the app's events on to their handlers. */
fun interface EventDispatcher {
    /**
     * Takes any event, null included; as a fun interface, a lambda fits.
     */
    fun dispatch(event: Any?)
}
