package garteto.projectactions

/** How a change to an item ended: with its new name, with an error, or not (yet) at all. */
sealed class ItemUpdate {
    data class Success(val newName: String) : ItemUpdate()
    data class Error(val error: Throwable) : ItemUpdate()
    /**
     * Carries nothing: the change has not ended.
     */
    object InProgress : ItemUpdate()
}
