package garteto.event

/** A one-time [content]; [handled] once it was used. */
class Event<T>(val content: T) {
    /**
     * Set by whoever uses content; nothing here checks it.
     */
    var handled = false
}
