package com.renlenex.userProjects.internal.manager

import androidx.fragment.app.Fragment
import com.renlenex.userProjects.api.analytics.AnalyticParams
import com.renlenex.userProjects.api.files.FileItem
import com.renlenex.userProjects.api.files.PageType
import com.renlenex.userProjects.api.menu.OptionType
import com.renlenex.userProjects.internal.optionMenu.result.OptionActionResult
import garteto.filesDuplicate.FilesDuplicateManager
import garteto.result.OperationResult

/** Where an option was picked: the screen's location, and whether it lists the device's own projects. */
sealed interface ActionSource {
    data class Screen(val location: String, val isLocal: Boolean) : ActionSource
}

/** The option-menu actions that the files screens share; the others are left to the screen. */
class OptionActionsManager(
    private val middleware: UserFilesMiddleware,
    private val duplicateManager: FilesDuplicateManager,
) {
    /** The item that the option is for (null for the page's own menu) and the page that it is on. */
    data class Request(
        val targetItem: FileItem?,
        val canEdit: Boolean,
        val isSharedWithMe: Boolean,
        val folderId: String?,
        val pageType: PageType,
        val analyticParams: AnalyticParams,
    )

    sealed class ActionResult {
        object Done : ActionResult()
        object Unhandled : ActionResult()
        object SelectionFinished : ActionResult()
        data class OpenItem(val item: FileItem?) : ActionResult()
        data class Duplicated(val item: FileItem, val touchPoint: String) : ActionResult()
        data class Removed(val result: UserFilesMiddleware.RemovedItems) : ActionResult()
    }

    /** Deletes the item of a page that may be changed, once confirmed; every other option is the screen's. */
    suspend fun handleOption(
        fragment: Fragment, optionItem: OptionActionResult.OptionItem, request: Request, source: ActionSource,
    ): ActionResult {
        // Only DELETE is handled here. Unhandled tells the screen to run the option itself.
        if (optionItem.type != OptionType.DELETE) return ActionResult.Unhandled
        // The page's own menu has no item, so its delete is left to the screen.
        val item = request.targetItem ?: return ActionResult.Unhandled
        // A read-only page ends the option with nothing removed. The shared-with-me page still
        // removes, taking the item off the user's list.
        if (!request.canEdit && !request.isSharedWithMe) return ActionResult.Done
        val removal = UserFilesMiddleware.OptionItemRemoval(
            item, item.isPremium, request.isSharedWithMe, item.title, request.pageType, request.analyticParams,
        )
        // An outcome that isn't a removal counts as Done, so the screen doesn't handle the option
        // again.
        return when (val result = middleware.removeFileItem(fragment, removal)) {
            is UserFilesMiddleware.RemovalResult.Removed -> ActionResult.Removed(result.data)
            UserFilesMiddleware.RemovalResult.NotRemoved -> ActionResult.Done
        }
    }

    suspend fun duplicate(
        fragment: Fragment, item: FileItem, params: AnalyticParams, isLocal: Boolean, showResult: Boolean,
    ): OperationResult<FileItem> = duplicateManager.duplicate(fragment, item, params, isLocal, showResult)
}
