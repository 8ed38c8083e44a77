package garteto.clicks

/** What a posted click does. */
fun interface ClickCallback {
    /**
     * Takes no arguments. Any state must be held by the implementation.
     */
    fun invoke()
}
