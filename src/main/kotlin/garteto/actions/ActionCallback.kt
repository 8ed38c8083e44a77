package garteto.actions

/** An action posted to run later. */
fun interface ActionCallback {
    /**
     * A lambda converts to it, and nothing runs until invoke is called.
     */
    fun invoke()
}
