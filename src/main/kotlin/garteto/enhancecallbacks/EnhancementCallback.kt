package garteto.enhancecallbacks

/** Told when the enhancement is ready, and when the user asks for it. */
interface EnhancementCallback {
    /**
     * Ready and requested are separate signals; neither implies the other here.
     */
    fun onEnhanceReady()

    fun onEnhanceRequested()
}
