/*
 * Turns an item-open action from the user files screens into a concrete navigation or editor
 * launch. dispatchItem is the main entry: it drops the call when the fragment is not added, then
 * branches on the action type. Folders go to a new activity or the nav graph, previews go to the
 * content-item preview launcher, and editable items, replays, images, media URLs and projects go
 * to the editor launcher. openSharedItem is a separate entry for shared-with-me items and chooses
 * between the commenting flow and the preview. The class holds no state beyond its three injected
 * launchers.
 */
package com.renlenex.userProjects.internal.manager.itemClickProcess

import android.content.Intent
import androidx.fragment.app.Fragment
import com.renlenex.studio.common.constants.SourceParam
import com.renlenex.userProjects.R
import com.renlenex.userProjects.api.analytics.AnalyticParams
import com.renlenex.userProjects.api.files.FileItem
import com.renlenex.userProjects.api.files.PageType
import com.renlenex.userProjects.api.files.UserFilesArguments
import com.renlenex.userProjects.internal.UserProjectsActivity
import com.renlenex.userProjects.internal.contentItemPreview.ContentItemPreviewBottomSheetFragment.Arguments.ContentMode.SharedWithMeFile
import com.renlenex.userProjects.internal.contentItemPreview.ContentItemPreviewBottomSheetFragment.Arguments.ContentMode.UserFile
import com.renlenex.userProjects.internal.contentItemPreview.ContentItemPreviewSharedViewModel
import com.renlenex.userProjects.internal.contentItemPreview.launcher.ContentItemPreviewLauncher
import com.renlenex.userProjects.internal.contentItemPreview.launcher.ContentItemPreviewLauncher.Params as LaunchParams
import com.renlenex.userProjects.internal.manager.ItemDestination
import com.renlenex.userProjects.internal.manager.itemClickProcess.ItemOpenProcessManager.ItemOpenAction
import com.renlenex.userProjects.internal.manager.itemClickProcess.ItemOpenProcessManager.ItemOpenAction.OpenEditorItem
import com.renlenex.userProjects.internal.manager.itemClickProcess.ItemOpenProcessManager.ItemOpenAction.OpenFilePreview
import com.renlenex.userProjects.internal.manager.itemClickProcess.ItemOpenProcessManager.ItemOpenAction.OpenFolder
import com.renlenex.userProjects.internal.manager.itemClickProcess.ItemOpenProcessManager.ItemOpenAction.OpenImage
import com.renlenex.userProjects.internal.manager.itemClickProcess.ItemOpenProcessManager.ItemOpenAction.OpenMediaUrl
import com.renlenex.userProjects.internal.manager.itemClickProcess.ItemOpenProcessManager.ItemOpenAction.OpenProject
import com.renlenex.userProjects.internal.manager.itemClickProcess.ItemOpenProcessManager.ItemOpenAction.OpenProjectPreview
import com.renlenex.userProjects.internal.manager.itemClickProcess.ItemOpenProcessManager.ItemOpenAction.OpenReplay
import com.renlenex.userProjects.internal.manager.itemClickProcess.ItemOpenProcessManager.SharedItemParams
import java.util.UUID
import garteto.bundle.bundleOf
import garteto.commenting.ProjectCommentingLauncher
import garteto.editor.EditorLauncher
import garteto.editorparams.AnalyticParamsImpl
import garteto.editorparams.MediaUrlLauncherParams
import garteto.editorparams.PhotoEditLauncherParams
import garteto.editorparams.ProjectEditLauncherParams
import garteto.editorparams.ReplayEditLauncherParams
import garteto.editorparams.StickerEditLauncherParams
import garteto.fragment.findNavController
import garteto.navigation.navigateSafe

class ItemClickRouterImpl(
    private val editorLauncher: EditorLauncher,
    private val contentItemPreviewLauncher: ContentItemPreviewLauncher,
    private val projectCommentingLauncher: ProjectCommentingLauncher
) : ItemOpenProcessManager {

    /**
     * destination is used only to pick the folder route (new activity or navigation) and to supply
     * the preview touch point; the editor branches ignore it.
     */
    override fun dispatchItem(fragment: Fragment, params: ItemOpenAction, destination: ItemDestination) {
        // isAdded is false when the fragment is not currently added to its activity; every branch
        // below uses the fragment as its launch or navigation context, so such a click is dropped
        // with no error or callback.
        if (!fragment.isAdded) return

        when (params) {
            is OpenFolder -> {
                val folder = params.folder
                // ActivityTarget opens the folder in a new UserProjectsActivity; NavigationTarget
                // pushes it inside the current fragment's nav graph.
                when (destination) {
                    is ItemDestination.ActivityTarget -> {
                        // A null or finishing activity also ends the call with nothing opened.
                        val activity = fragment.activity?.takeIf { !it.isFinishing } ?: return
                        // The new activity reads its start destination and the folder arguments
                        // from the bundle under "key_args". Only title, folder id, analytics and
                        // page type are set, so parentFolderId, destination, mode and viewType
                        // take the UserFilesArguments defaults, unlike in the navigation branch.
                        // The sid is replaced by a fresh random UUID, so the new activity gets its
                        // own session id. A shared folder always opens with SHARED_WITH_ME, while
                        // a non-shared one keeps the caller's pageType.
                        val intent = Intent(activity, UserProjectsActivity::class.java).apply {
                            putExtra(
                                "key_args",
                                bundleOf(
                                    Pair("start_destination_id", R.id.user_files_fragment_graph),
                                    Pair(
                                        "UserFilesFragment.KEY_ARGS",
                                        UserFilesArguments(
                                            toolbarConfig = UserFilesArguments.ToolbarConfig(
                                                title = folder.name,
                                                isAllowedBackButton = true
                                            ),
                                            folderId = folder.id,
                                            analyticParams = params.analyticParams.copy(sid = UUID.randomUUID().toString()),
                                            pageType = if (folder.isShared) PageType.SHARED_WITH_ME else params.pageType
                                        )
                                    )
                                )
                            )
                        }
                        activity.startActivity(intent)
                    }

                    is ItemDestination.NavigationTarget -> {
                        // The My Creations folder goes to its fixed destination with no bundle, so
                        // its name and id are not passed on.
                        if (folder.isMyCreationsFolder()) {
                            val navController = fragment.findNavController()
                            navController.navigateSafe(R.id.go_to_my_creations)
                        } else {
                            // Other folders push a user files screen that carries all of the
                            // caller's context, including parentFolderId, mode and viewType. The
                            // analytics pass unchanged, with the same sid, and the page type
                            // follows the same shared-folder rule as the activity branch.
                            fragment.findNavController().navigateSafe(
                                R.id.user_files_fragment,
                                bundleOf(
                                    Pair(
                                        "UserFilesFragment.KEY_ARGS",
                                        UserFilesArguments(
                                            toolbarConfig = UserFilesArguments.ToolbarConfig(
                                                title = folder.name,
                                                isAllowedBackButton = true
                                            ),
                                            folderId = folder.id,
                                            parentFolderId = params.parentFolderId,
                                            analyticParams = params.analyticParams,
                                            destination = params.destination,
                                            mode = params.mode,
                                            viewType = params.viewType,
                                            pageType = if (folder.isShared) PageType.SHARED_WITH_ME else params.pageType
                                        )
                                    )
                                )
                            )
                        }
                    }
                }
            }

            is OpenProject -> handleProjectClick(fragment, params)

            is OpenProjectPreview -> {
                // Project and file previews build the same launch params and differ only in which
                // item is shown; UserFile mode carries the ownership flag, and the touch point
                // comes from the click's ItemDestination.
                openContentItemPreview(
                    fragment = fragment,
                    sharedViewModel = params.sharedViewModel,
                    launchParams = LaunchParams(
                        mode = UserFile(params.isOwnedContent),
                        item = params.project,
                        analyticParams = params.analyticParams,
                        parentFolderId = params.parentFolderId,
                        touchPoint = destination.touchPoint()
                    )
                )
            }

            is OpenFilePreview -> {
                openContentItemPreview(
                    fragment = fragment,
                    sharedViewModel = params.sharedViewModel,
                    launchParams = LaunchParams(
                        mode = UserFile(params.isOwnedContent),
                        item = params.file,
                        analyticParams = params.analyticParams,
                        parentFolderId = params.parentFolderId,
                        touchPoint = destination.touchPoint()
                    )
                )
            }

            is OpenEditorItem -> {
                val item = params.item
                val analyticParams = params.analyticParams
                // Stickers and photos differ in which editor opens, in the analytics source
                // (MY_FILES or SAVE_PROJECT_FILES) and in extra fields; both keep the caller's sid
                // and origin.
                if (item.isSticker) {
                    val stickerAnalyticsParams = AnalyticParamsImpl(
                        SourceParam.MY_FILES,
                        analyticParams.sid,
                        analyticParams.origin
                    )
                    // packageInfo is null here, whereas the sticker path in the OpenImage branch
                    // passes the image's own packageInfo().
                    val stickerParams = StickerEditLauncherParams(
                        spaceImageUrl = item.url,
                        analyticParams = stickerAnalyticsParams,
                        itemId = item.itemId,
                        isFreeToEdit = item.isPremium,
                        packageInfo = null
                    )
                    editorLauncher.launchStickerEditor(
                        fragment = fragment,
                        params = stickerParams
                    )
                } else {
                    val photoAnalyticsParams = AnalyticParamsImpl(
                        SourceParam.SAVE_PROJECT_FILES,
                        analyticParams.sid,
                        analyticParams.origin
                    )
                    // resourceSourceContainer is null here, whereas the photo path in the
                    // OpenImage branch passes image.resourceSourceContainer().
                    val photoParams = PhotoEditLauncherParams(
                        spaceImageUrl = item.url,
                        analyticParams = photoAnalyticsParams,
                        itemId = item.itemId,
                        isFreeToEdit = item.isFreeToEdit,
                        resourceSourceContainer = null
                    )
                    editorLauncher.launchPhotoEditor(
                        fragment = fragment,
                        params = photoParams
                    )
                }
            }

            is OpenMediaUrl -> editorLauncher.launchMedia(
                fragment = fragment,
                mediaUrl = params.mediaUrl,
                analyticParams = params.analyticParams
            )

            is OpenReplay -> {
                val analyticParams = params.analyticParams
                // Replays always report MY_FILES as their source; only sid and origin carry over
                // from the caller's analytics.
                val replayAnalyticParams = AnalyticParamsImpl(
                    SourceParam.MY_FILES,
                    analyticParams.sid,
                    analyticParams.origin
                )
                val replayParams = ReplayEditLauncherParams(
                    itemId = params.itemId,
                    itemUserId = params.itemUserId,
                    isPremium = params.isPremium,
                    analyticParams = replayAnalyticParams
                )
                editorLauncher.launchReplayEditor(fragment, replayParams)
            }

            is OpenImage -> {
                val image = params.image
                val analyticParams = params.analyticParams
                // The replay test runs first, so an image for which both isReplay() and
                // isSticker() are true opens the replay editor; the sticker test only decides
                // between the sticker and photo editors.
                when {
                    image.isReplay() -> {
                        // itemId() is converted with toString() to fill the item id, while the
                        // item's user id and premium flag come from the action rather than the
                        // image.
                        val replayParams = ReplayEditLauncherParams(
                            itemId = image.itemId().toString(),
                            itemUserId = params.itemUserId,
                            isPremium = params.isPremium,
                            analyticParams = AnalyticParamsImpl(
                                SourceParam.MY_FILES,
                                analyticParams.sid,
                                analyticParams.origin
                            )
                        )
                        editorLauncher.launchReplayEditor(fragment, replayParams)
                    }

                    else -> if (image.isSticker()) {
                        // Unlike the OpenEditorItem sticker path, this one passes the image's
                        // package info.
                        val stickerParams = StickerEditLauncherParams(
                            spaceImageUrl = image.getUrl(),
                            analyticParams = AnalyticParamsImpl(
                                SourceParam.MY_FILES,
                                analyticParams.sourceId,
                                analyticParams.origin
                            ),
                            itemId = image.itemId().toString(),
                            isFreeToEdit = params.isPremium,
                            packageInfo = image.packageInfo()
                        )
                        editorLauncher.launchStickerEditor(fragment, stickerParams)
                    } else {
                        // The photo path passes the image's resource source container and the
                        // action's isFreeToEdit flag.
                        val photoParams = PhotoEditLauncherParams(
                            spaceImageUrl = image.getUrl(),
                            analyticParams = AnalyticParamsImpl(
                                SourceParam.SAVE_PROJECT_FILES,
                                analyticParams.sourceId,
                                analyticParams.origin
                            ),
                            itemId = image.itemId().toString(),
                            isFreeToEdit = params.isFreeToEdit,
                            resourceSourceContainer = image.resourceSourceContainer()
                        )
                        editorLauncher.launchPhotoEditor(fragment, photoParams)
                    }
                }
            }
        }
    }

    /**
     * Wraps the caller's analytics with a MY_FILES source and launches through launchMediaUrl,
     * whereas the OpenMediaUrl branch of dispatchItem hands the analytics unchanged to
     * launchMedia; the two entries therefore reach different launcher methods.
     */
    override fun handleMediaUrl(fragment: Fragment, mediaUrl: String, analyticParams: AnalyticParams) {
        editorLauncher.launchMediaUrl(
            fragment = fragment,
            params = MediaUrlLauncherParams(
                mediaUrl,
                AnalyticParamsImpl(SourceParam.MY_FILES, analyticParams.sid, analyticParams.origin)
            )
        )
    }

    /**
     * Copies the project id, path and format version from the project, and the template, duplicate
     * and ownership flags from the action. The analytics pass through as given, with no source
     * rewrap, unlike in the editor branches.
     */
    override fun handleProjectClick(fragment: Fragment, params: OpenProject) {
        val project = params.project
        val projectEditLauncherParams = ProjectEditLauncherParams(
            projectId = project.projectId,
            projectPath = project.projectPath,
            analyticParams = params.analyticParams,
            formatVersion = project.formatVersion,
            isTemplate = params.isTemplate,
            duplicateAsProject = params.duplicateAsProject,
            isOwnedContent = params.isOwnedContent
        )
        editorLauncher.launchProjectEditor(fragment, projectEditLauncherParams)
    }

    /**
     * Single path to the preview launcher, shared by both preview branches of dispatchItem and by
     * openSharedItem.
     */
    override fun openContentItemPreview(
        fragment: Fragment,
        sharedViewModel: ContentItemPreviewSharedViewModel,
        launchParams: LaunchParams
    ) {
        contentItemPreviewLauncher.launchContentItemPreview(fragment, sharedViewModel, launchParams)
    }

    /**
     * dispatchItem never calls this; it is a separate entry point of ItemOpenProcessManager for
     * shared-with-me items.
     */
    override fun openSharedItem(
        fragment: Fragment,
        sharedViewModel: ContentItemPreviewSharedViewModel,
        sharedItemParams: SharedItemParams
    ) {
        // The shared item's own destination supplies the preview touch point and is also handed to
        // the commenting flow.
        val item = sharedItemParams.item
        val destination = sharedItemParams.destination
        // Projects shared with comment-only permission open in the commenting flow instead of the preview
        if (item is FileItem.Project && item.permission == FileItem.Project.Permission.COMMENT) {
            projectCommentingLauncher.launchCommenting(
                fragment = fragment,
                project = item,
                destination = destination,
                analyticParams = sharedItemParams.analyticParams
            )
        } else {
            // Every other shared item, including projects with any other permission and all
            // non-project items, opens the preview in SharedWithMeFile mode, which carries no
            // ownership flag, unlike UserFile.
            openContentItemPreview(
                fragment = fragment,
                sharedViewModel = sharedViewModel,
                launchParams = LaunchParams(
                    mode = SharedWithMeFile,
                    item = item,
                    touchPoint = destination.touchPoint(),
                    analyticParams = sharedItemParams.analyticParams,
                    parentFolderId = sharedItemParams.parentFolderId
                )
            )
        }
    }
}
