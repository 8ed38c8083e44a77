/*
 * Defines the click contract for items on the user files screens. Implementers supply three
 * operations: open an item, open a media URL and process a project action. The default handle*
 * methods turn caller-side arguments into their inputs: handleItemClick repacks a Params into an
 * ItemOpenParams for openItem, handleProjectClick turns an OpenProject action into a Project
 * action for processItemParams, and handleMediaUrl forwards its arguments unchanged.
 */
package com.renlenex.userProjects.internal.manager.itemClickProcess

import androidx.fragment.app.Fragment
import com.renlenex.userProjects.api.Destination
import com.renlenex.userProjects.api.analytics.AnalyticParams
import com.renlenex.userProjects.api.files.FileItem
import com.renlenex.userProjects.api.files.PageType
import com.renlenex.userProjects.api.files.UserFilesArguments
import com.renlenex.userProjects.api.files.ViewType
import com.renlenex.userProjects.internal.contentItemPreview.ContentItemPreviewSharedViewModel
import com.renlenex.userProjects.internal.manager.ItemDestination
import com.renlenex.userProjects.internal.manager.itemClickProcess.ItemOpenProcessManager.ItemOpenAction

internal interface ItemClickProcessor {
    fun openItem(fragment: Fragment, params: ItemOpenParams, destination: ItemDestination)
    fun openMediaUrl(fragment: Fragment, mediaUrl: String, analyticParams: AnalyticParams)
    fun processItemParams(fragment: Fragment, params: ItemOpenAction.Project)

    /**
     * Pure alias, so overriding openMediaUrl also changes what this method does.
     */
    fun handleMediaUrl(fragment: Fragment, mediaUrl: String, analyticParams: AnalyticParams) = openMediaUrl(fragment, mediaUrl, analyticParams)
    /**
     * Copies the five values of OpenProject one-to-one; a value added to OpenProject reaches
     * processItemParams only if it is also added here.
     */
    fun handleProjectClick(fragment: Fragment, params: ItemOpenAction.OpenProject) = processItemParams(fragment,
        ItemOpenAction.Project(params.project, params.isTemplate, params.duplicateAsProject, params.isOwnedContent, params.analyticParams))
    /**
     * Inside with(params), a bare destination would resolve to this method's ItemDestination
     * parameter, because parameters take precedence over members of the implicit receiver, so
     * this.destination is needed to pick Params.destination.
     */
    fun handleItemClick(fragment: Fragment, params: Params, destination: ItemDestination) = openItem(fragment, with(params) {
        ItemOpenParams(item, parentFolderId, this.destination, mode, pageType, viewType, analyticParams, optionsMenuSharedViewModel, isSharedWithMeItem)
    }, destination)

    /** One click's item and where it was: the folder it is in ([sourceScreen]); shared-with-me items skip the checks. */
    data class ItemOpenParams(
        val fileItem: FileItem,
        val sourceScreen: String?,
        val destination: Destination,
        val mode: UserFilesArguments.Mode,
        val pageType: PageType,
        val viewType: ViewType?,
        val analyticParams: AnalyticParams,
        val contentItemPreview: ContentItemPreviewSharedViewModel,
        val useItemOpenProcess: Boolean,
    )

    /**
     * Holds the same nine values as ItemOpenParams in a different order; handleItemClick maps them
     * by position, so reordering either constructor must be mirrored in that call.
     */
    data class Params(
        val item: FileItem,
        val analyticParams: AnalyticParams,
        val parentFolderId: String?,
        val destination: Destination,
        val mode: UserFilesArguments.Mode,
        val pageType: PageType,
        val viewType: ViewType?,
        val isSharedWithMeItem: Boolean,
        val optionsMenuSharedViewModel: ContentItemPreviewSharedViewModel
    )
}
