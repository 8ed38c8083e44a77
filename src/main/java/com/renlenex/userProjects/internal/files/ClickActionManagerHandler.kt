/*
 * Turns option-menu choices on the files screen into actions. handleOptionsClickActions first
 * hands each choice to the shared option actions manager, using a request built from the current
 * store state and analytics parameters. It then maps the manager's result onto store intents or
 * the confirm callback. Choices the manager reports as unhandled go to handleOptionLocally, which
 * dispatches by option type to helpers for selecting, moving, duplicating, renaming, editing
 * folders, posting, unhiding, sharing and switching the view. Helpers read the store's state when
 * they run and send outcomes back to the same store as FilesIntent values. Premium-gated duplicate
 * and post wait for the premium launcher and go ahead only when it returns true.
 */
package com.renlenex.userProjects.internal.files

import androidx.lifecycle.lifecycleScope
import com.renlenex.localnotification.NotifierActions
import com.renlenex.model.exception.RenleNexNoNetworkException
import com.renlenex.userProjects.api.analytics.AnalyticParams
import com.renlenex.userProjects.api.files.FileItem
import com.renlenex.userProjects.api.files.PageType
import com.renlenex.userProjects.api.files.ViewType
import com.renlenex.userProjects.api.launcher.createEditFolder.CreateEditFolderLauncher
import com.renlenex.userProjects.api.launcher.shareLink.ShareWithArguments
import com.renlenex.userProjects.api.menu.OptionType
import com.renlenex.userProjects.internal.files.analytics.FilesAnalyticsManager
import com.renlenex.userProjects.internal.files.store.FilesIntent
import com.renlenex.userProjects.internal.files.store.FilesStore
import com.renlenex.userProjects.internal.manager.ActionSource
import com.renlenex.userProjects.internal.manager.OptionActionsManager
import com.renlenex.userProjects.internal.optionMenu.result.OptionActionResult
import garteto.clickactions.ClickActionUiLaunchingParams
import garteto.fileanalytics.shareSource
import garteto.fragmentutils.hostContext
import garteto.notifier.ActionNotifier
import garteto.result.OperationResult
import garteto.projectactions.ItemUpdate
import garteto.uikit.resolveMaxFolderSize
import garteto.uikit.showToast

/**
 * Nothing here caches store state: each method reads userFilesStore.state.value at call time, so a
 * folder or page change between calls shows up in the next request.
 */
internal class ClickActionManagerHandler(
    internal val fragment: UserFilesFragment,
    internal val userFilesStore: FilesStore,
    internal val clickActionUiLaunchingParams: ClickActionUiLaunchingParams,
    internal val filesAnalyticsManager: FilesAnalyticsManager,
) {
    /**
     * Suspends until the manager's handleOption returns. The confirm callback runs only for an
     * OpenItem result that carries a non-null item, and its second argument is always false here.
     */
    suspend fun handleOptionsClickActions(
        optionItem: OptionActionResult.OptionItem,
        targetItem: FileItem?,
        screenLocation: String,
        confirm: (FileItem, Boolean) -> Unit,
    ) {
        // The request carries the edit permission, whether the page is SHARED_WITH_ME, the open
        // folder id, the page type and analytics params. A null touchPoint becomes an empty string
        // through orEmpty. ActionSource.Screen adds the screen location and whether the page is
        // local.
        val result = clickActionUiLaunchingParams.optionActionsManager.handleOption(
            fragment,
            optionItem,
            OptionActionsManager.Request(
                targetItem,
                userFilesStore.state.value.pageConfig.canEdit(),
                userFilesStore.state.value.pageConfig.pageType == PageType.SHARED_WITH_ME,
                userFilesStore.state.value.folderId,
                userFilesStore.state.value.pageConfig.pageType,
                AnalyticParams(
                    filesAnalyticsManager.currentSource(),
                    filesAnalyticsManager.analyticParams.pageName,
                    filesAnalyticsManager.analyticParams.touchPoint.orEmpty(),
                    filesAnalyticsManager.analyticParams.origin,
                ),
            ),
            ActionSource.Screen(
                screenLocation,
                userFilesStore.state.value.pageConfig.isLocal(),
            )
        )
        when (result) {
            // Done means the manager finished the action itself, so the screen has nothing left to
            // do.
            OptionActionsManager.ActionResult.Done -> {}

            OptionActionsManager.ActionResult.Unhandled -> {
                handleOptionLocally(optionItem, targetItem)
            }

            is OptionActionsManager.ActionResult.OpenItem -> {
                // An OpenItem result with a null item opens nothing and gives no feedback.
                result.item?.let { confirm(it, false) }
            }

            is OptionActionsManager.ActionResult.SelectionFinished -> {
                // Leaves selection mode once a bulk action on the selected items has finished.
                userFilesStore.accept(FilesIntent.SetSelectionMode(false))
            }

            is OptionActionsManager.ActionResult.Duplicated -> {
                userFilesStore.accept(FilesIntent.ItemDuplicated(result.item, result.touchPoint))
            }

            is OptionActionsManager.ActionResult.Removed -> {
                // Only the items listed in the manager's removal result are dropped from the
                // store's content.
                userFilesStore.accept(FilesIntent.RemoveItems(result.result.items))
            }
        }
    }

    // Options the manager leaves to the screen are handled here.
    private suspend fun handleOptionLocally(
        optionItem: OptionActionResult.OptionItem,
        targetItem: FileItem?,
    ) {
        // Option types with no branch fall into the empty else and are ignored.
        when (optionItem.type) {
            OptionType.SELECT -> {
                // Selection mode is switched on even when targetItem is null; an item is selected
                // only when one is present.
                userFilesStore.accept(FilesIntent.SetSelectionMode(true))
                // The tracked position is the item's index in the current content, for example 1
                // for item b in [a, b, c]. It is -1 if the item is missing, and null if items()
                // returns null.
                targetItem?.let { selectedItem ->
                    filesAnalyticsManager.trackItemsAction(
                        FilesAnalyticsManager.TouchPoint.SELECT,
                        listOf(selectedItem.id),
                        userFilesStore.state.value.content.items()
                            ?.indexOfFirst { it.id == selectedItem.id },
                        handleAction = optionItem.fromScreen,
                        source = "save_project_overflow",
                    )
                    // SelectItem receives the item, its id and true, in that order.
                    userFilesStore.accept(
                        FilesIntent.SelectItem(
                            selectedItem,
                            selectedItem.id,
                            true
                        )
                    )
                }
            }

            // Moves only the single target item; a null target does nothing.
            OptionType.MOVE_TO_FOLDER -> {
                if (targetItem != null) {
                    moveToFolder(
                        location = optionItem.fromScreen,
                        source = "move_to_folder_files_overflow",
                        selectedItems = listOf(
                            targetItem
                        )
                    )
                }
            }

            // The premium flag comes from the option item, not from the file item, unlike posting,
            // which checks targetItem.isPremium.
            OptionType.DUPLICATE -> {
                handleDuplicateAction(
                    targetItem = targetItem,
                    duplicateFrom = optionItem.fromScreen,
                    isPremium = optionItem.isPremium,
                )
            }

            OptionType.RENAME -> {
                rename(item = targetItem, screenLocation = optionItem.fromScreen)
            }

            // Only folders are edited here; other item types are ignored. folderData holds the
            // target folder's own id, while folderId passes the store's currently open folder.
            OptionType.EDIT_FOLDER -> {
                (targetItem as? FileItem.Folder)?.let { item ->
                    launchEditFolder(
                        folderData = CreateEditFolderLauncher.Arguments.FolderData(
                            item.folderId,
                            item.title,
                            item.isShared
                        ),
                        maxFolderSize = resolveMaxFolderSize(hostContext(fragment)),
                        folderId = userFilesStore.state.value.folderId,
                        screenLocation = optionItem.fromScreen
                    )
                }
            }

            // Edits the currently open folder using the store's folderId, title and isShared. With
            // a null screenLocation, launchEditFolder falls back to screenName as the touch point.
            OptionType.EDIT_PARENT_FOLDER -> {
                launchEditFolder(
                    folderData = CreateEditFolderLauncher.Arguments.FolderData(
                        userFilesStore.state.value.folderId,
                        userFilesStore.state.value.folder.title,
                        userFilesStore.state.value.isShared,
                    ),
                    maxFolderSize = 0,
                    folderId = null,
                    screenLocation = null,
                )
            }

            OptionType.POST_TO_RENLENEX -> {
                handlePostAction(targetItem, optionItem.fromScreen)
            }

            OptionType.MOVE_TO_PROFILE -> {
                handleMoveToProfileAction(targetItem)
            }

            OptionType.LIST_VIEW -> {
                userFilesStore.accept(FilesIntent.ChangeViewType(ViewType.LIST))
            }

            OptionType.GRID_VIEW -> {
                userFilesStore.accept(FilesIntent.ChangeViewType(ViewType.GRID))
            }

            OptionType.VIEW_ORIGINAL_POST -> {
                // targetItem is passed on even when it is null.
                clickActionUiLaunchingParams.originalPostLauncher.open(fragment, targetItem)
            }

            OptionType.SHARE_WITH -> {
                // Sharing needs an item. The boolean tells shareWith whether the item is a
                // FileItem.Project, and the analytics record "click" along with the item's
                // shareSource().
                targetItem?.let { item ->
                    clickActionUiLaunchingParams.projectActions.shareWith(
                        fragment,
                        item.id,
                        item is FileItem.Project,
                        ShareWithArguments.AnalyticsParams(
                            filesAnalyticsManager.analyticParams.pageName,
                            filesAnalyticsManager.currentSource(),
                            filesAnalyticsManager.analyticParams.origin,
                            "click",
                            item.shareSource(),
                        )
                    )
                }
            }

            OptionType.COPY_LINK -> {
                if (targetItem != null) {
                    // Copying a link needs an item; a null target does nothing.
                    clickActionUiLaunchingParams.projectActions.copyLink(fragment, targetItem.id)
                }
            }

            else -> {}
        }
    }

    /**
     * A null item shows the error toast here, whereas rename and duplicate return quietly on null.
     */
    private suspend fun handleMoveToProfileAction(item: FileItem?) {
        if (item == null) {
            showErrorToast()
            return
        }
        // Suspends for the unhide call. On success it notifies listeners of ACTION_PHOTO_UNHIDE
        // before removing the item from the list; on failure the list is left as it is.
        when (clickActionUiLaunchingParams.projectActions.unHidePost(item.id)) {
            is OperationResult.Success -> {
                ActionNotifier.notify(
                    clickActionUiLaunchingParams.notifier,
                    NotifierActions.ACTION_PHOTO_UNHIDE
                )
                userFilesStore.accept(FilesIntent.RemoveItems(listOf(item)))
            }

            is OperationResult.FailureResult -> {
                showErrorToast()
            }
        }
    }

    private suspend fun handlePostAction(targetItem: FileItem?, screenLocation: String) {
        if (targetItem == null || !targetItem.isPremium) {
            clickActionUiLaunchingParams.projectActions.postToRenlenex(
                targetItem,
                "save_project",
                screenLocation
            )
        } else {
            // Premium items are posted only after the premium launcher reports success; a null or
            // non-premium item is posted straight away, so postToRenlenex can receive null.
            val subscribed = launchPremiumItemAction()
            // If the launcher returns false, nothing is posted and no message is shown.
            if (subscribed) {
                clickActionUiLaunchingParams.projectActions.postToRenlenex(
                    targetItem,
                    "save_project",
                    screenLocation
                )
            }
        }
    }

    private suspend fun handleDuplicateAction(
        targetItem: FileItem?,
        duplicateFrom: String,
        isPremium: Boolean,
    ) {

        // A null target returns without feedback.
        if (targetItem == null) return
        if (!isPremium) {
            duplicate(targetItem, duplicateFrom)
        } else {
            // fragment.viewLifecycleOwner is only available while the fragment has a view, so this
            // branch and launchPremiumItemAction need the view to exist when they run.
            val showOneSlotRule =
                clickActionUiLaunchingParams.premiumActionLauncher.launch(
                    fragment.activity,
                    fragment.viewLifecycleOwner.lifecycleScope,
                    "save_project_my_files_duplication",
                    filesAnalyticsManager.screenName,
                    "project_duplicate",
                    OptionType.DUPLICATE.actionName
                )
            // A false result from the premium launcher means nothing is duplicated.
            if (showOneSlotRule) duplicate(targetItem, duplicateFrom)
        }
    }

    /**
     * Always opens the folder launcher in EDIT mode. linkToOpen is taken from the current page
     * config.
     */
    fun launchEditFolder(
        folderData: CreateEditFolderLauncher.Arguments.FolderData,
        maxFolderSize: Int,
        folderId: String?,
        screenLocation: String?,
    ) {
        // copy keeps the other analytics fields and overrides only source and touchPoint.
        // touchPoint falls back to screenName when screenLocation is null.
        CreateEditFolderLauncher.Arguments(
            analyticParams = filesAnalyticsManager.analyticParams.copy(
                source = "save_project_overflow",
                touchPoint = screenLocation ?: filesAnalyticsManager.screenName
            ),
            folderId = folderId,
            linkToOpen = userFilesStore.state.value.pageConfig.linkToOpen(),
            maxFolderSize = maxFolderSize,
            mode = CreateEditFolderLauncher.Arguments.Mode.EDIT,
            folderData = folderData,
        ).let { clickActionUiLaunchingParams.createEditFolderLauncher.launch(fragment, it, 1235) }
    }

    /**
     * Passes the store's current folderId along with the items and source. It is not private, so
     * it can be called with any number of selected items.
     */
    fun moveToFolder(location: String?, source: String, selectedItems: List<FileItem>) {
        clickActionUiLaunchingParams.projectActions.moveToFolder(
            location,
            selectedItems,
            userFilesStore.state.value.folderId,
            source,
        )
    }

    private suspend fun rename(item: FileItem?, screenLocation: String) {
        if (item == null) return
        // Suspends until rename reports an ItemUpdate for the item.
        val update = clickActionUiLaunchingParams.projectActions.rename(
            item,
            screenLocation,
            "save_project_overflow"
        )
        when (update) {
            is ItemUpdate.Error -> {
                // A no-network error gets its own message; any other error gets the generic one.
                if (update.error is RenleNexNoNetworkException) {
                    showToast(
                        fragment.activity,
                        fragment.resources.getString(R.string.no_internet_connection)
                    )
                } else {
                    showErrorToast()
                }
            }

            // InProgress needs no action here.
            ItemUpdate.InProgress -> {}

            is ItemUpdate.Success -> {
                // On success the store renames the item to the new name; the third argument is
                // null.
                userFilesStore.accept(
                    FilesIntent.RenameItem(
                        item,
                        update.newName,
                        null
                    )
                )
            }
        }
    }

    /**
     * The single generic failure message shared by unhide, rename and a null move-to-profile
     * target.
     */
    private fun showErrorToast() {
        showToast(
            fragment.activity,
            fragment.resources.getString(R.string.error_happened)
        )
    }

    /**
     * Returns the premium launcher's answer, where true lets the caller go ahead. The action name
     * is empty here, whereas handleDuplicateAction passes DUPLICATE.actionName.
     */
    internal suspend fun launchPremiumItemAction(source: String = "my_folders_premium_item"): Boolean {
        return clickActionUiLaunchingParams.premiumActionLauncher.launch(
            fragment.activity,
            fragment.viewLifecycleOwner.lifecycleScope,
            "save_project_my_files",
            filesAnalyticsManager.screenName,
            source,
            "",
        )
    }

    private suspend fun duplicate(item: FileItem, trackingTouchPoint: String) {
        // The fourth value is screenName, while handleOptionsClickActions fills that position with
        // the analytics origin.
        val sourceTrackParams = AnalyticParams(
            filesAnalyticsManager.currentSource(),
            filesAnalyticsManager.analyticParams.pageName,
            trackingTouchPoint,
            filesAnalyticsManager.screenName
        )
        // Passes the page's local flag and false to duplicate. A failure is ignored with no
        // message, and a success adds result.data to the store under the same touch point.
        when (val result = clickActionUiLaunchingParams.optionActionsManager.duplicate(
            fragment,
            item,
            sourceTrackParams,
            userFilesStore.state.value.pageConfig.isLocal(),
            false,
        )) {
            is OperationResult.FailureResult -> {}
            is OperationResult.Success -> userFilesStore.accept(
                FilesIntent.ItemDuplicated(result.data, trackingTouchPoint)
            )
        }
    }
}
