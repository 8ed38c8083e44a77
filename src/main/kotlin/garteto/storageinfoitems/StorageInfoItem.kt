package garteto.storageinfoitems

import androidx.recyclerview.widget.DiffUtil

/** A row of the storage info page. */
sealed interface StorageInfoItem {
    /** The storage used against the quota. */
    data class ManageStorage(val usage: String, val usedPercent: Int) : StorageInfoItem

    /** The offer of more storage, for a plan that can have more. */
    data class Upgrade(val text: String) : StorageInfoItem

    /** A row that leads elsewhere. */
    data class Click(val action: Action, val title: String) : StorageInfoItem {
        enum class Action { OPEN_MY_FILES }
    }
}

/**
 * Identity is the row's class, so a list holds at most one row of each kind; two rows of one kind
 * would be taken for the same item.
 */
class StorageInfoItemDiff : DiffUtil.ItemCallback<StorageInfoItem>() {
    override fun areItemsTheSame(oldItem: StorageInfoItem, newItem: StorageInfoItem) = oldItem::class == newItem::class

    /**
     * Data class equality, so a changed text, percent or title redraws the row in place.
     */
    override fun areContentsTheSame(oldItem: StorageInfoItem, newItem: StorageInfoItem) = oldItem == newItem
}
