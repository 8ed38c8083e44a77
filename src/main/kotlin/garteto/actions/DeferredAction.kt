package garteto.actions

/** An action posted to run later. */
fun interface DeferredAction {
    /**
     * Nothing runs until perform is called. A lambda can stand for it.
     */
    fun perform()
}
