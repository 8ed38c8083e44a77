package garteto.dialogactions

/** What a confirmation dialog runs when the user confirms. */
fun interface ConfirmAction {
    /**
     * Takes no arguments and returns nothing; as a fun interface, a lambda fits.
     */
    fun invoke()
}
