/*
 * Declares how a clicked item is opened, and the actions that describe each kind of opening.
 * Implementers supply five methods. processAction, processItemParams, openMediaUrl and
 * openWithRequest only forward to those methods; openWithRequest first copies an ItemOpenRequest
 * field by field into SharedItemParams. ItemOpenAction is sealed, with open base classes that
 * carry the parameters the methods read. Final subclasses build those parameters from a FileItem,
 * a url or an image, sometimes storing an argument under another name, as sourceScreen ends up in
 * parentFolderId.
 */
package com.renlenex.userProjects.internal.manager.itemClickProcess

import androidx.fragment.app.Fragment
import com.renlenex.image.ImageItem
import com.renlenex.userProjects.api.Destination
import com.renlenex.userProjects.api.analytics.AnalyticParams
import com.renlenex.userProjects.api.files.FileItem
import com.renlenex.userProjects.api.files.PageType
import com.renlenex.userProjects.api.files.UserFilesArguments
import com.renlenex.userProjects.api.files.ViewType
import com.renlenex.userProjects.internal.contentItemPreview.ContentItemPreviewSharedViewModel
import com.renlenex.userProjects.internal.contentItemPreview.launcher.ContentItemPreviewLauncher.Params as LaunchParams
import com.renlenex.userProjects.internal.manager.ItemDestination

/** Opens what a click on an item asks for: a folder, the editor, a media url or the preview sheet. */
interface ItemOpenProcessManager {
    fun dispatchItem(fragment: Fragment, params: ItemOpenAction, destination: ItemDestination)
    fun handleMediaUrl(fragment: Fragment, mediaUrl: String, analyticParams: AnalyticParams)
    fun handleProjectClick(fragment: Fragment, params: ItemOpenAction.OpenProject)
    fun openContentItemPreview(fragment: Fragment, sharedViewModel: ContentItemPreviewSharedViewModel, launchParams: LaunchParams)
    fun openSharedItem(fragment: Fragment, sharedViewModel: ContentItemPreviewSharedViewModel, sharedItemParams: SharedItemParams)

    /**
     * These forwarders follow any override of dispatchItem, handleProjectClick or handleMediaUrl;
     * processItemParams accepts only the Project subclass.
     */
    fun processAction(fragment: Fragment, action: ItemOpenAction, destination: ItemDestination) = dispatchItem(fragment, action, destination)
    fun processItemParams(fragment: Fragment, params: ItemOpenAction.Project) = handleProjectClick(fragment, params)
    fun openMediaUrl(fragment: Fragment, mediaUrl: String, analyticParams: AnalyticParams) = handleMediaUrl(fragment, mediaUrl, analyticParams)

    /** An item opened as shared with the user, unchecked. */
    fun openWithRequest(fragment: Fragment, sharedViewModel: ContentItemPreviewSharedViewModel, request: ItemOpenRequest) =
        openSharedItem(fragment, sharedViewModel, SharedItemParams(request.item, request.parentFolderId, request.destination, request.analyticParams))

    /**
     * Holds the same four fields as SharedItemParams below, which openWithRequest copies across
     * unchanged.
     */
    data class ItemOpenRequest(val item: FileItem, val parentFolderId: String?, val destination: ItemDestination, val analyticParams: AnalyticParams)

    data class SharedItemParams(val item: FileItem, val parentFolderId: String?, val destination: ItemDestination, val analyticParams: AnalyticParams)

    /** An item that the editor opens from its url. */
    data class EditorItem(val url: String, val itemId: String, val isPremium: Boolean, val isSticker: Boolean = false) {
        // The inverse of isPremium; isSticker plays no part.
        val isFreeToEdit: Boolean get() = !isPremium
    }

    /** What an item click opens; the kinds that the click checks make are each one of the router's. */
    sealed interface ItemOpenAction {
        /**
         * Open so that Folder below can fill it; the source screen of a click is stored in
         * parentFolderId.
         */
        open class OpenFolder(
            val folder: FileItem.Folder, val parentFolderId: String?, val analyticParams: AnalyticParams,
            val destination: Destination, val mode: UserFilesArguments.Mode, val viewType: ViewType?, val pageType: PageType,
        ) : ItemOpenAction

        open class OpenProject(
            val project: FileItem.Project, val isTemplate: Boolean, val duplicateAsProject: Boolean,
            val isOwnedContent: Boolean, val analyticParams: AnalyticParams,
        ) : ItemOpenAction

        open class OpenProjectPreview(
            val project: FileItem.Project, val sharedViewModel: ContentItemPreviewSharedViewModel, val isOwnedContent: Boolean,
            val analyticParams: AnalyticParams, val parentFolderId: String?,
        ) : ItemOpenAction

        open class OpenFilePreview(
            val file: FileItem, val sharedViewModel: ContentItemPreviewSharedViewModel, val isOwnedContent: Boolean,
            val analyticParams: AnalyticParams, val parentFolderId: String?,
        ) : ItemOpenAction

        open class OpenEditorItem(val item: EditorItem, val analyticParams: AnalyticParams) : ItemOpenAction

        open class OpenMediaUrl(val mediaUrl: String, val analyticParams: AnalyticParams) : ItemOpenAction

        /**
         * Unlike the other base kinds, it is final and built directly.
         */
        class OpenReplay(val itemId: String, val itemUserId: Long, val isPremium: Boolean, val analyticParams: AnalyticParams) : ItemOpenAction

        open class OpenImage(
            val image: ImageItem, val itemUserId: Long, val isPremium: Boolean, val isFreeToEdit: Boolean, val analyticParams: AnalyticParams,
        ) : ItemOpenAction

        /**
         * Reorders its arguments for OpenFolder: sourceScreen becomes parentFolderId,
         * analyticParams moves to third place, and viewType and pageType swap places.
         */
        class Folder(
            fileItem: FileItem.Folder, sourceScreen: String?, destination: Destination, mode: UserFilesArguments.Mode,
            pageType: PageType, viewType: ViewType?, analyticParams: AnalyticParams,
        ) : OpenFolder(fileItem, sourceScreen, analyticParams, destination, mode, viewType, pageType)

        /**
         * Passes all five arguments to OpenProject in the same order.
         */
        class Project(
            project: FileItem.Project, isTemplate: Boolean, duplicateAsProject: Boolean, isOwnedContent: Boolean, analyticParams: AnalyticParams,
        ) : OpenProject(project, isTemplate, duplicateAsProject, isOwnedContent, analyticParams)

        /** A project shared with the user shows its preview; [isEditable] lets its options change it. */
        class SharedProject(
            fileItem: FileItem.Project, sourceScreen: String?, preview: ContentItemPreviewSharedViewModel, isEditable: Boolean,
            analyticParams: AnalyticParams,
        ) : OpenProjectPreview(fileItem, preview, isEditable, analyticParams, sourceScreen)

        /**
         * A null thumbnailUrl becomes an empty url, and isSticker keeps its default of false.
         */
        class Template(fileItem: FileItem.Template, analyticParams: AnalyticParams) :
            OpenEditorItem(EditorItem(fileItem.thumbnailUrl.orEmpty(), fileItem.id, fileItem.isPremium), analyticParams)

        class Remote(url: String, itemId: String, isPremium: Boolean, analyticParams: AnalyticParams) :
            OpenEditorItem(EditorItem(url, itemId, isPremium), analyticParams)

        /**
         * The user id comes from the image, and isFreeToEdit is isSaved || !isPremium: a premium
         * image is free to edit only when saved, and any other image always is.
         */
        class Image(image: ImageItem, itemId: String, isSaved: Boolean, isPremium: Boolean, analyticParams: AnalyticParams) :
            OpenImage(image, image.getUser().id, isPremium, isSaved || !isPremium, analyticParams)

        /**
         * isEditable is stored as isOwnedContent and sourceScreen as parentFolderId, as for
         * SharedProject.
         */
        class Gallery(
            fileItem: FileItem, sourceScreen: String?, preview: ContentItemPreviewSharedViewModel, isEditable: Boolean,
            analyticParams: AnalyticParams,
        ) : OpenFilePreview(fileItem, preview, isEditable, analyticParams, sourceScreen)

        /**
         * Only the link's url is kept; the rest of the item is dropped.
         */
        class Link(fileItem: FileItem.Link, analyticParams: AnalyticParams) : OpenMediaUrl(fileItem.url, analyticParams)
    }
}
