package garteto.actions

/** Opens the storage info page. */
fun interface StorageInfoClickAction {
    /**
     * An operator, so an instance is called like a function: action().
     */
    operator fun invoke()
}
