/*
 * Turns option lists into the rows that menus show. getData builds the rows of an options sheet
 * from action types, and loadOptions builds the rows of a files menu, dropping the options that
 * are reserved for the user's own projects when the project belongs to someone else. Each row's
 * title is a string resource chosen by the option's type.
 */
package garteto.optionmenu

import com.renlenex.studio.R
import com.renlenex.userProjects.api.menu.OptionType
import com.renlenex.userProjects.internal.shareLink.sharedItem.ActionType
import garteto.optionitem.ItemData
import garteto.optionitems.OptionMenuItem
import garteto.optionviews.OptionMenuViewItem

/** The rows of an options sheet for its options; [isPremium] marks them as premium actions. */
class OptionMenuDataManager {
    /**
     * Only OPEN gets the open title, and every other action type is titled as view comments. For
     * example, [OPEN, another type] gives an open row and then a view-comments row, both with the
     * same isPremium.
     */
    fun getData(options: List<ActionType>, isPremium: Boolean): List<ItemData> = options.map {
        ItemData(it, if (it == ActionType.OPEN) R.string.shared_item_open else R.string.shared_item_view_comments, isPremium)
    }

    /** The rows of a files menu; what changes a project is offered only for the user's own. */
    fun loadOptions(options: List<OptionMenuItem>, isForOwnedProject: Boolean): List<OptionMenuViewItem> =
        options.filter { isForOwnedProject || it.type !in OWNER_OPTIONS }.map { OptionMenuViewItem(it.type, title(it.type), it.isPremiumAction) }

    /**
     * Gives the same result as loadOptions, with the same filtering.
     */
    fun prepareOptions(options: List<OptionMenuItem>, isForOwnedProject: Boolean) = loadOptions(options, isForOwnedProject)

    /**
     * The when is used as an expression, so it has to cover every OptionType to compile.
     * EDIT_FOLDER and EDIT_PARENT_FOLDER share one title.
     */
    private fun title(type: OptionType) = when (type) {
        OptionType.SELECT -> R.string.option_select
        OptionType.UPLOAD -> R.string.option_upload
        OptionType.ADD_FOLDER -> R.string.option_add_folder
        OptionType.BRAND_KIT -> R.string.option_brand_kit
        OptionType.MOVE_TO_FOLDER -> R.string.option_move_to_folder
        OptionType.DUPLICATE -> R.string.option_duplicate
        OptionType.RENAME -> R.string.option_rename
        OptionType.DELETE -> R.string.option_delete
        OptionType.DOWNLOAD -> R.string.option_download
        OptionType.EDIT_FOLDER, OptionType.EDIT_PARENT_FOLDER -> R.string.option_edit_folder
        OptionType.POST_TO_RENLENEX -> R.string.option_post
        OptionType.MOVE_TO_PROFILE -> R.string.option_move_to_profile
        OptionType.LIST_VIEW -> R.string.option_list_view
        OptionType.GRID_VIEW -> R.string.option_grid_view
        OptionType.VIEW_ORIGINAL_POST -> R.string.option_view_original_post
        OptionType.SHARE_WITH -> R.string.option_share_with
        OptionType.COPY_LINK -> R.string.option_copy_link
    }

    /**
     * These options are removed when the project is not the user's own. For example, a list with
     * DELETE and DOWNLOAD keeps only DOWNLOAD for such a project.
     */
    private companion object {
        val OWNER_OPTIONS = setOf(
            OptionType.MOVE_TO_FOLDER, OptionType.RENAME, OptionType.DELETE, OptionType.EDIT_FOLDER,
            OptionType.EDIT_PARENT_FOLDER, OptionType.SHARE_WITH, OptionType.MOVE_TO_PROFILE,
        )
    }
}
