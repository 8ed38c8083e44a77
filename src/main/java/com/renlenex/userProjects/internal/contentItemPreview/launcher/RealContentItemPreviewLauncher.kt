/*
 * Turns a FileItem into preview-sheet arguments and shows ContentItemPreviewBottomSheetFragment in
 * the host's child fragment manager. launchContentItemPreview returns early if a preview with the
 * same tag already appears to be showing. Otherwise createArguments maps the item's subtype to a
 * Type, an image URL and an aspect ratio. Inside the view-lifecycle block, optionCreator builds
 * menu options for the mode, and these plus the analytics ScreenInfo go into the shared view model
 * before the sheet is shown.
 */
package com.renlenex.userProjects.internal.contentItemPreview.launcher

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.renlenex.userProjects.api.files.FileItem
import com.renlenex.userProjects.internal.contentItemPreview.ContentItemPreviewBottomSheetFragment
import com.renlenex.userProjects.internal.contentItemPreview.ContentItemPreviewSharedViewModel
import com.renlenex.userProjects.internal.optionMenu.creator.OptionCreator
import garteto.analytics.DriveContentSharingAnalytics.ScreenInfo
import garteto.fileanalytics.FileItemAnalytics
import garteto.lifecycle.launchOnLifecycle

internal class RealContentItemPreviewLauncher(
    val optionCreator: OptionCreator,
) : ContentItemPreviewLauncher {

    /**
     * Must be called while the fragment has a view, since viewLifecycleOwner throws otherwise.
     * Returns without effect for an already-shown preview or an unsupported item type.
     */
    override fun launchContentItemPreview(
        fragment: Fragment,
        sharedViewModel: ContentItemPreviewSharedViewModel,
        params: ContentItemPreviewLauncher.Params,
    ) {
        val fragmentManager = fragment.childFragmentManager
        // Only the first child fragment is checked. Its tag is compared with the same string
        // passed to show below, so the two must stay identical for this guard to work.
        val isPreviewBottomSheetAlreadyShown =
            fragmentManager.fragments.firstOrNull()?.tag == "SharedItemPreviewBottomSheetFragment.TAG"

        // Avoid opening a second preview on top of an existing one
        if (isPreviewBottomSheetAlreadyShown) return

        val item = params.item
        val mode = params.mode
        val parentFolderId = params.parentFolderId
        val touchPoint = params.touchPoint

        // Each supported subtype yields Arguments. Any other FileItem falls to else, and the elvis
        // return below ends the call with no sheet and no options.
        val previewArgs = when (item) {
            is FileItem.Photo -> {
                val type = if (item.isSticker) {
                    ContentItemPreviewBottomSheetFragment.Arguments.Type.STICKER
                } else {
                    ContentItemPreviewBottomSheetFragment.Arguments.Type.PHOTO
                }

                // Both sides are clamped to at least 1 so the division stays finite: 1920 by 1080
                // gives about 1.78, while 0 by 0 gives 1.
                val ratio =
                    item.width.coerceAtLeast(1F) / item.height.coerceAtLeast(1F)

                createArguments(
                    mode = mode,
                    type = type,
                    item = item,
                    parentFolderId = parentFolderId,
                    touchPoint = touchPoint,
                    imageUrl = item.previewUrl,
                    ratio = ratio,
                )
            }

            is FileItem.Project -> {
                val type = if (item.isTemplate) {
                    ContentItemPreviewBottomSheetFragment.Arguments.Type.TEMPLATE
                } else {
                    ContentItemPreviewBottomSheetFragment.Arguments.Type.PROJECT
                }

                val ratio =
                    item.width.coerceAtLeast(1F) / item.height.coerceAtLeast(1F)

                createArguments(
                    mode = mode,
                    type = type,
                    item = item,
                    parentFolderId = parentFolderId,
                    touchPoint = touchPoint,
                    imageUrl = item.previewUrl,
                    ratio = ratio,
                )
            }

            is FileItem.Folder -> {
                // Folders, like fonts below, carry no preview image, so imageUrl is null and ratio
                // is 0.
                createArguments(
                    mode = mode,
                    type = ContentItemPreviewBottomSheetFragment.Arguments.Type.FOLDER,
                    item = item,
                    parentFolderId = parentFolderId,
                    touchPoint = touchPoint,
                    imageUrl = null,
                    ratio = 0F,
                )
            }

            is FileItem.Font -> {
                createArguments(
                    mode = mode,
                    type = ContentItemPreviewBottomSheetFragment.Arguments.Type.FONT,
                    item = item,
                    parentFolderId = parentFolderId,
                    touchPoint = touchPoint,
                    imageUrl = null,
                    ratio = 0F,
                )
            }

            is FileItem.Video -> {
                val type = ContentItemPreviewBottomSheetFragment.Arguments.Type.VIDEO

                val ratio =
                    item.width.coerceAtLeast(1F) / item.height.coerceAtLeast(1F)

                createArguments(
                    mode = mode,
                    type = type,
                    item = item,
                    parentFolderId = parentFolderId,
                    touchPoint = touchPoint,
                    imageUrl = item.previewUrl,
                    ratio = ratio,
                )
            }

            else -> null
        } ?: return

        // Option creation, analytics and showing all run in this block, which is tied to the view
        // lifecycle owner.
        fragment.viewLifecycleOwner.launchOnLifecycle {
            // The when has no else branch, so SharedWithMeFile and UserFile cover every
            // ContentMode; only UserFile passes its isCollaborable flag on.
            val options = when (mode) {
                ContentItemPreviewBottomSheetFragment.Arguments.ContentMode.SharedWithMeFile -> {
                    optionCreator.createSharedWithMeOptions(previewArgs.type, item)
                }

                is ContentItemPreviewBottomSheetFragment.Arguments.ContentMode.UserFile -> {
                    optionCreator.createUserFileOptions(previewArgs.type, item, isCollaborableMode = mode.isCollaborable)
                }
            }

            sharedViewModel.createOptions(false, options)

            // Only a collaborable UserFile counts as in collaboration; SharedWithMeFile always
            // reports false.
            val isInCollaboration =
                (mode is ContentItemPreviewBottomSheetFragment.Arguments.ContentMode.UserFile && mode.isCollaborable)
            val analyticsInfo = ScreenInfo(
                scope = item.id,
                type = item.contentId?.toString().orEmpty(),
                inCollaboration = isInCollaboration,
                inMyFolder = null,
                source = params.analyticParams.source,
                variantAd = FileItemAnalytics.variantAd(item)
            ).also {
                // The same ScreenInfo is stored on the view model and handed to its analytics
                // tracker, so both hold matching values.
                sharedViewModel.screenInfo = it
                sharedViewModel.driveContentSharingAnalytics.updateScreenInfo(it)
            }

            // Showing after state is saved would make the fragment transaction fail, so the sheet
            // is skipped then, although the options and ScreenInfo above are already set.
            if (!fragmentManager.isStateSaved) {
                ContentItemPreviewBottomSheetFragment().apply {
                    arguments =
                        bundleOf("SharedItemPreviewBottomSheetFragment.ARGS_KEY" to previewArgs)
                }.show(fragmentManager, "SharedItemPreviewBottomSheetFragment.TAG")
            }
        }
    }

    /**
     * Copies the common FileItem fields into Arguments and adds the subtype-specific type, image
     * URL and ratio chosen by the caller.
     */
    private fun createArguments(
        mode: ContentItemPreviewBottomSheetFragment.Arguments.ContentMode,
        type: ContentItemPreviewBottomSheetFragment.Arguments.Type,
        item: FileItem,
        parentFolderId: String?,
        touchPoint: String,
        imageUrl: String?,
        ratio: Float,
    ) = ContentItemPreviewBottomSheetFragment.Arguments(
        mode = mode,
        type = type,
        name = item.name,
        size = item.size,
        contentId = item.contentId,
        createdDate = item.createdDate,
        touchPoint = touchPoint,
        parentFolderId = parentFolderId,
        imageUrl = imageUrl,
        imageRatio = ratio,
        itemId = item.id,
    )
}
