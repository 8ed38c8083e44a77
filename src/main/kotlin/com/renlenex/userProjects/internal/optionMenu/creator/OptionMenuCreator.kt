package com.renlenex.userProjects.internal.optionMenu.creator

import com.renlenex.userProjects.api.Destination
import com.renlenex.userProjects.api.analytics.ItemType
import com.renlenex.userProjects.api.menu.OptionType
import garteto.optionitems.OptionMenuItem

/** The options of an item's menu: the quick ones in a row, the others in a list. */
class OptionMenuCreator {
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
    }

    fun horizontal(params: Params): List<OptionMenuItem> = when (params) {
        is Params.Project -> listOfNotNull(
            OptionMenuItem(OptionType.DUPLICATE, params.isPremium),
            OptionMenuItem(OptionType.DOWNLOAD, params.isPremium),
            OptionMenuItem(OptionType.SHARE_WITH).takeIf { params.isShareEnabled },
            OptionMenuItem(OptionType.COPY_LINK).takeIf { params.isShareEnabled },
        )
    }

    fun vertical(params: Params): List<OptionMenuItem> = when (params) {
        is Params.Project -> listOfNotNull(
            OptionMenuItem(OptionType.RENAME),
            OptionMenuItem(OptionType.MOVE_TO_FOLDER).takeIf { params.isOwned && !params.isMoveRestricted },
            OptionMenuItem(OptionType.DELETE),
        )
    }
}
