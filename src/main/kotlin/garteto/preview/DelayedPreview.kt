package garteto.preview

/** A preview that may be dismissed or still loading when its delay runs out. */
interface DelayedPreview {
    /**
     * Read when the delay runs out; destroy releases the preview.
     */
    val isDismissed: Boolean
    val isLoaded: Boolean

    fun destroy()
}
