package unnamed

/** Told when a view has been hidden and reset. */
fun interface HideCallback {
    /**
     * As a fun interface, this can be implemented by a lambda.
     */
    fun invoke()
}
