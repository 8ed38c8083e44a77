/*
 * Gives the three outcomes of a removal request, and only the success case carries the deleted
 * FileItems.
 */
package garteto.userprojects

import com.renlenex.userProjects.api.files.FileItem

sealed interface RemoveResult {
    data object RemoveCancelled : RemoveResult

    data class RemovedSuccessfully(
        val deletedItems: List<FileItem>
    ) : RemoveResult

    data object RemoveFailed : RemoveResult
}
