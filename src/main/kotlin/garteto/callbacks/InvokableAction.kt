package garteto.callbacks

/** An action that a dialog runs once it is shown. */
fun interface InvokableAction {
    /**
     * Takes no arguments, so anything it needs must be captured when it is made.
     */
    fun invoke()
}
