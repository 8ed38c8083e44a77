/*
 * Builds preview option lists from the item's Type and premium flag: a shared core of duplicate
 * and download, with owner actions added for the user's own files.
 */
package com.renlenex.userProjects.internal.optionMenu.creator

import com.renlenex.userProjects.api.files.FileItem
import com.renlenex.userProjects.api.menu.OptionType
import com.renlenex.userProjects.internal.contentItemPreview.ContentItemPreviewBottomSheetFragment.Arguments.Type
import garteto.optionitems.OptionMenuItem

/** The options of an item's preview: projects are duplicated, files downloaded; the user's own are changed and shared too. */
class OptionCreator {
    fun createSharedWithMeOptions(type: Type, item: FileItem): List<OptionMenuItem> = common(type, item)

    /**
     * The order is the core first, then share and copy link (collaborable mode only), edit folder
     * or rename, move (not for folders), then delete; a folder in collaborable mode gives
     * SHARE_WITH, COPY_LINK, EDIT_FOLDER, DELETE.
     */
    fun createUserFileOptions(type: Type, item: FileItem, isCollaborableMode: Boolean): List<OptionMenuItem> =
        common(type, item) + listOfNotNull(
            OptionMenuItem(OptionType.SHARE_WITH).takeIf { isCollaborableMode },
            OptionMenuItem(OptionType.COPY_LINK).takeIf { isCollaborableMode },
            OptionMenuItem(if (type == Type.FOLDER) OptionType.EDIT_FOLDER else OptionType.RENAME),
            OptionMenuItem(OptionType.MOVE_TO_FOLDER).takeIf { type != Type.FOLDER },
            OptionMenuItem(OptionType.DELETE),
        )

    /**
     * Both carry the item's premium flag, and a folder gets neither.
     */
    private fun common(type: Type, item: FileItem) = listOfNotNull(
        OptionMenuItem(OptionType.DUPLICATE, item.isPremium).takeIf { type == Type.PROJECT || type == Type.TEMPLATE },
        OptionMenuItem(OptionType.DOWNLOAD, item.isPremium).takeIf { type != Type.FOLDER },
    )
}
