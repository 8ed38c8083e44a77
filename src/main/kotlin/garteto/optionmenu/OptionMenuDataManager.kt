package garteto.optionmenu

import com.renlenex.studio.R
import com.renlenex.userProjects.internal.shareLink.sharedItem.ActionType
import garteto.optionitem.ItemData

/** The rows of an options sheet for its options; [isPremium] marks them as premium actions. */
class OptionMenuDataManager {
    fun getData(options: List<ActionType>, isPremium: Boolean): List<ItemData> = options.map {
        ItemData(it, if (it == ActionType.OPEN) R.string.shared_item_open else R.string.shared_item_view_comments, isPremium)
    }
}
