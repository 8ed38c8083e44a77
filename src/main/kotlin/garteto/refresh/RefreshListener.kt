package garteto.refresh

/** Told when the user asks to load again. */
interface RefreshListener {
    /**
     * Called each time the user asks for a new load.
     */
    fun onRetry()
}
