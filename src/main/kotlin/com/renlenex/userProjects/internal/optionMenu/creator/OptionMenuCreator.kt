/*
 * Maps one Params case to two lists: horizontal for the quick row and vertical for the list below
 * it. Both when expressions match the same three cases, so a new Params subtype has to be added to
 * each. Optional entries are dropped through takeIf and listOfNotNull, so the order stays fixed
 * and only which entries appear changes.
 */
package com.renlenex.userProjects.internal.optionMenu.creator

import com.renlenex.userProjects.api.Destination
import com.renlenex.userProjects.api.analytics.ItemType
import com.renlenex.userProjects.api.files.ViewType
import com.renlenex.userProjects.api.menu.OptionType
import garteto.optionitems.OptionMenuItem

/** The options of an item's menu: the quick ones in a row, the others in a list. */
class OptionMenuCreator {
    /**
     * Of Project's fields, the lists here depend on isPremium, isShareEnabled, isOwned and
     * isMoveRestricted.
     */
    sealed class Params {
        data class Project(
            val destination: Destination,
            val parentFolderId: String?,
            val ownerName: String?,
            val isPublic: Boolean,
            val isOwned: Boolean,
            val isPremium: Boolean,
            val isShared: Boolean,
            val isTemplate: Boolean,
            val isSelecting: Boolean,
            val isDriveContent: Boolean,
            val isMoveRestricted: Boolean,
            val isShareEnabled: Boolean,
            val itemType: ItemType,
            val cover: String?,
        ) : Params()

        /** A folder or a file other than a project, the user's own unless shared with them. */
        data class Item(val isFolder: Boolean, val isOwned: Boolean) : Params()

        /** The page's own menu: the list's layout, selecting, and the folder that is open. */
        data class Page(val viewType: ViewType, val canEditFolder: Boolean) : Params()
    }

    /**
     * A Project always gets duplicate and download with its premium flag, plus share and copy link
     * when sharing is enabled; an Item gets share and copy link only when owned; a Page has no
     * quick row.
     */
    fun horizontal(params: Params): List<OptionMenuItem> = when (params) {
        is Params.Project -> listOfNotNull(
            OptionMenuItem(OptionType.DUPLICATE, params.isPremium),
            OptionMenuItem(OptionType.DOWNLOAD, params.isPremium),
            OptionMenuItem(OptionType.SHARE_WITH).takeIf { params.isShareEnabled },
            OptionMenuItem(OptionType.COPY_LINK).takeIf { params.isShareEnabled },
        )
        is Params.Item -> listOfNotNull(
            OptionMenuItem(OptionType.SHARE_WITH).takeIf { params.isOwned },
            OptionMenuItem(OptionType.COPY_LINK).takeIf { params.isOwned },
        )
        is Params.Page -> emptyList()
    }

    /**
     * Rename or edit, and delete, are always present; move needs ownership, a non-folder and, for
     * projects, no move restriction. A Page gets select, a toggle to the other layout, and folder
     * editing when allowed, so GRID with canEditFolder false gives SELECT, LIST_VIEW.
     */
    fun vertical(params: Params): List<OptionMenuItem> = when (params) {
        is Params.Project -> listOfNotNull(
            OptionMenuItem(OptionType.RENAME),
            OptionMenuItem(OptionType.MOVE_TO_FOLDER).takeIf { params.isOwned && !params.isMoveRestricted },
            OptionMenuItem(OptionType.DELETE),
        )
        is Params.Item -> listOfNotNull(
            OptionMenuItem(if (params.isFolder) OptionType.EDIT_FOLDER else OptionType.RENAME),
            OptionMenuItem(OptionType.MOVE_TO_FOLDER).takeIf { params.isOwned && !params.isFolder },
            OptionMenuItem(OptionType.DELETE),
        )
        is Params.Page -> listOfNotNull(
            OptionMenuItem(OptionType.SELECT),
            OptionMenuItem(if (params.viewType == ViewType.GRID) OptionType.LIST_VIEW else OptionType.GRID_VIEW),
            OptionMenuItem(OptionType.EDIT_PARENT_FOLDER).takeIf { params.canEditFolder },
        )
    }
}
