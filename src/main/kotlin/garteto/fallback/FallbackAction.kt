package garteto.fallback

/** What runs instead when a preview did not show in time. */
fun interface FallbackAction {
    /**
     * Takes no arguments and returns nothing, so a lambda can implement it.
     */
    fun run()
}
