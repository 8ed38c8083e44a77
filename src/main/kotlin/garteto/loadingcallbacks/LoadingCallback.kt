package garteto.loadingcallbacks

/** Told when what was shown while loading goes away. */
interface LoadingCallback {
    fun onDismissed()

    /**
     * A separate ending from onDismissed; a screen may handle both.
     */
    fun onClosed()
}
