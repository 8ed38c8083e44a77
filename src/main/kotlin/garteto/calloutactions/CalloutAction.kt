package garteto.calloutactions

/** Done to a callout once its task has finished. */
fun interface CalloutAction {
    /**
     * Takes no arguments and returns nothing; anything it needs is captured.
     */
    fun run()
}
