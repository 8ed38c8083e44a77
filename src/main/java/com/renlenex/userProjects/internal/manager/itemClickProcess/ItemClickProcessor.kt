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

/**
 * Contract for turning a click on a user-files item into an editor launch, a media-URL launch or a
 * project open. Every call needs the fragment the click came from, because it hosts the launch.
 */
internal interface ItemClickProcessor {
    fun handleMediaUrl(fragment: Fragment, mediaUrl: String, analyticParams: AnalyticParams)
    fun handleProjectClick(fragment: Fragment, params: ItemOpenAction.OpenProject)
    fun handleItemClick(fragment: Fragment, params: Params, destination: ItemDestination)

    /**
     * Everything one item click needs to be routed, including the shared view model that a preview
     * sheet reports back through.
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
