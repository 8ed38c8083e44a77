/*
 * Asks FilesRemoveManager to remove one item or several, and reduces its answer to Removed or
 * NotRemoved. Only RemovedSuccessfully counts as removed, and it carries the manager's deleted
 * items. Every other answer gives NotRemoved, as do a null item and an empty list; those last two
 * never call the manager.
 */
package com.renlenex.userProjects.internal.manager

import androidx.fragment.app.Fragment
import com.renlenex.userProjects.api.analytics.AnalyticParams
import com.renlenex.userProjects.api.files.FileItem
import com.renlenex.userProjects.api.files.PageType
import garteto.filesRemove.FilesRemoveManager
import garteto.userprojects.RemoveResult

/** Removes items of the files screen once the user confirms. */
class UserFilesMiddleware(private val removeManager: FilesRemoveManager) {
    /** One item picked from its menu (on the shared-with-me page: taken off the user's list). */
    data class OptionItemRemoval(
        val item: FileItem?,
        val isPremium: Boolean,
        val isSharedTab: Boolean,
        val currentPageTitle: String,
        val selectedTabFilterType: PageType,
        val analyticParams: AnalyticParams,
    )

    data class RemovedItems(val items: List<FileItem>)

    sealed class RemovalResult {
        data class Removed(val data: RemovedItems) : RemovalResult()
        object NotRemoved : RemovalResult()
    }

    suspend fun removeFileItem(fragment: Fragment, item: OptionItemRemoval): RemovalResult {
        val fileItem = item.item ?: return RemovalResult.NotRemoved
        // Only the item and its analytic params are passed on; the other fields of the removal
        // don't reach the manager.
        return removeManager.remove(fragment, fileItem, false, item.analyticParams).toRemovalResult()
    }

    suspend fun removeFileItems(fragment: Fragment, fileItems: List<FileItem>, params: AnalyticParams): RemovalResult {
        if (fileItems.isEmpty()) return RemovalResult.NotRemoved
        return removeManager.removeAll(fragment, fileItems, params).toRemovalResult()
    }

    private fun RemoveResult.toRemovalResult() =
        if (this is RemoveResult.RemovedSuccessfully) RemovalResult.Removed(RemovedItems(deletedItems)) else RemovalResult.NotRemoved
}
