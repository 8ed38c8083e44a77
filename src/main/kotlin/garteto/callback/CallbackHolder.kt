package garteto.callback

/** Holds the callback left for case [id] of a screen, once one is set. */
class CallbackHolder(val id: Int) {
    /**
     * Null until a callback is set; its type is not checked here.
     */
    var callback: Any? = null
}
