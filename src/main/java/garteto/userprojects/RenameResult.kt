/*
 * Gives the outcomes of a rename; success carries the id and new name, and failure may carry an
 * exception or none.
 */
package garteto.userprojects

sealed interface RenameResult {
    data object RenameCancelled : RenameResult

    data class RenamedSuccessfully(
        val id: String,
        val newName: String,
    ) : RenameResult

    data class RenameFailed(val exception: Exception? = null) : RenameResult
}
