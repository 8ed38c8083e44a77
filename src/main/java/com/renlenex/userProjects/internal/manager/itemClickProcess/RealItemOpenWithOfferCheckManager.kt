/*
 * Decides what happens when a file item is clicked, then hands the chosen open operation to
 * ItemOpenProcessManager. If the params ask for the open process, an ItemOpenRequest is passed
 * straight to openWithRequest. Otherwise the item is checked in a fixed order: a locked item in
 * the library shows an upgrade snackbar, drive content must pass a subscription check inside a
 * coroutine, and an item the current user doesn't own shows an error snackbar. An item that passes
 * is mapped by its FileItem subtype to an ItemOpenAction and sent to processAction. Media URLs and
 * project params are passed straight to the manager.
 */
package com.renlenex.userProjects.internal.manager.itemClickProcess

import androidx.fragment.app.Fragment
import com.renlenex.studio.common.constants.SourceParam
import com.renlenex.userProjects.api.Destination
import com.renlenex.userProjects.api.analytics.AnalyticParams
import com.renlenex.userProjects.api.files.FileItem
import com.renlenex.userProjects.api.files.PageType
import com.renlenex.userProjects.internal.manager.ItemDestination
import com.renlenex.userProjects.internal.manager.itemClickProcess.ItemClickProcessor.ItemOpenParams
import com.renlenex.userProjects.internal.manager.itemClickProcess.ItemOpenProcessManager.ItemOpenAction
import com.renlenex.userProjects.internal.manager.itemClickProcess.ItemOpenProcessManager.ItemOpenRequest
import garteto.editorparams.AnalyticParamsImpl
import garteto.coroutines.CoroutineLauncher
import garteto.snackbar.SnackbarHelper
import garteto.subscription.SubscriptionUpgradeLauncher
import garteto.theme.ColorPalette
import garteto.usersession.UserSession

/**
 * userState is used only to get the current user id for the ownership check.
 */
internal class RealItemOpenWithOfferCheckManager(
    val itemOpenProcessManager: ItemOpenProcessManager,
    val subscriptionUpgradeLauncher: SubscriptionUpgradeLauncher,
    val userState: UserSession
) : ItemClickProcessor {

    override fun openItem(
        fragment: Fragment,
        params: ItemOpenParams,
        destination: ItemDestination
    ) {
        // Setting useItemOpenProcess skips every check below, and only this branch reaches
        // openWithRequest.
        val openItemParams = if (params.useItemOpenProcess) {
            ItemOpenRequest(params.fileItem, params.sourceScreen, destination, params.analyticParams)
        } else when {
            // This check runs first, so a locked item opened into the library shows the upgrade
            // message even when it is also drive content.
            params.fileItem is FileItem.Locked && destination is ItemDestination.Library -> {
                SnackbarHelper.show(
                    fragment.activity,
                    fragment.getString(R.string.villain_upgrade_your_plan),
                    R.drawable.lock_medium,
                    ColorPalette.Status.info,
                    5
                )
                // Each early return here skips openWithRequest, so nothing opens.
                return
            }

            // Drive content skips the ownership check and opens later, only if the asynchronous
            // subscription check succeeds.
            params.fileItem.isDriveContent() ->
                return checkSubscriptionAndHandleDriveContentItemOpenProcess(fragment, params, destination)

            // Reached only for unlocked, non-drive items, or locked items whose destination is not
            // Library.
            !params.fileItem.isOwnedBy(userState.getUserId()) -> {
                SnackbarHelper.show(
                    fragment.activity,
                    fragment.getString(R.string.msg_shared_content_shared_unavailable),
                    R.drawable.close_shadow_icon,
                    ColorPalette.Status.error,
                    3
                )
                return
            }

            else -> return dispatchItem(fragment, params, destination)
        }
        itemOpenProcessManager.openWithRequest(fragment, params.contentItemPreview, openItemParams)
    }

    override fun openMediaUrl(fragment: Fragment, mediaUrl: String, analyticParams: AnalyticParams) =
        itemOpenProcessManager.openMediaUrl(fragment, mediaUrl, analyticParams)

    override fun processItemParams(fragment: Fragment, params: ItemOpenAction.Project) =
        itemOpenProcessManager.processItemParams(fragment, params)

    /**
     * Locked items map to null, so processAction is not called for them. This method is also run
     * from the coroutine that follows the subscription check.
     */
    fun dispatchItem(
        targetFragment: Fragment,
        params: ItemOpenParams,
        destination: ItemDestination
    ) {
        // Inside with, this.destination is params.destination, a Destination. Plain destination is
        // the ItemDestination parameter that goes to processAction.
        with(params) {
            when (fileItem) {
                is FileItem.Folder -> ItemOpenAction.Folder(
                    fileItem, sourceScreen, this.destination, mode, pageType, viewType, analyticParams
                )
                is FileItem.Project -> {
                    // The source is editable unless the destination is PublicFolders with
                    // isEditable false. For example, a non-editable public folder gives false, and
                    // any other destination gives true.
                    val isSourceEditable = this.destination !is Destination.PublicFolders ||
                            this.destination.isEditable
                    // Shared projects also become non-editable when opened from the SHARED_WITH_ME
                    // page.
                    if (fileItem.isShared) {
                        ItemOpenAction.SharedProject(
                            fileItem, sourceScreen, contentItemPreview,
                            isSourceEditable && pageType != PageType.SHARED_WITH_ME, analyticParams
                        )
                    } else {
                        // Non-shared projects get new analytic params with source
                        // SAVE_PROJECT_FILES, keeping the original sid and origin.
                        ItemOpenAction.Project(
                            fileItem, false, false, isSourceEditable,
                            AnalyticParamsImpl(SourceParam.SAVE_PROJECT_FILES, analyticParams.sid, analyticParams.origin)
                        )
                    }
                }
                is FileItem.Template -> ItemOpenAction.Template(fileItem, analyticParams)
                is FileItem.Remote -> ItemOpenAction.Remote(fileItem.url, fileItem.itemId, fileItem.isPremium, analyticParams)
                is FileItem.Image -> ItemOpenAction.Image(
                    fileItem.imageItem, fileItem.itemId, fileItem.imageItem.isSaved(), fileItem.isPremium, analyticParams
                )
                is FileItem.Gallery -> ItemOpenAction.Gallery(
                    fileItem, sourceScreen, contentItemPreview,
                    this.destination !is Destination.PublicFolders ||
                            this.destination.isEditable, analyticParams
                )
                is FileItem.Link -> ItemOpenAction.Link(fileItem, analyticParams)
                // Locked items have no open action
                is FileItem.Locked -> null
            }?.also { itemOpenProcessManager.processAction(targetFragment, it, destination) }
        }
    }

    private fun checkSubscriptionAndHandleDriveContentItemOpenProcess(
        fragment: Fragment,
        params: ItemOpenParams,
        destination: ItemDestination
    ) {
        // The coroutine is launched with the fragment. If ensureSubscribed returns false, nothing
        // is dispatched and no message is shown here.
        CoroutineLauncher.launch(fragment) {
            // Drive content opens only once the subscription check passes
            if (subscriptionUpgradeLauncher.ensureSubscribed(fragment)) {
                dispatchItem(fragment, params, destination)
            }
        }
    }
}
