/*
 * A RecyclerView list adapter that shows `ListItem` rows, handing each row to the first of two
 * delegates that claims it, or to a plain inflated text row when neither does. A row's view type
 * is the index of its delegate in `delegates`, and -1 selects the text row, so every callback
 * branches on the sign of the type. `Params` carries lambdas that are read at bind time, and the
 * `Config` constructor builds one from a flat set of values. Each bind of the last position calls
 * `onLastItemShown`, which lets the screen ask for the next page.
 */
package com.renlenex.userProjects.internal.files.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.LifecycleOwner
import com.renlenex.userProjects.api.files.FileItem
import com.renlenex.userProjects.api.files.UserFilesArguments
import com.renlenex.userProjects.api.files.ViewType
import garteto.badge.BadgeProvider
import com.renlenex.userProjects.internal.files.R
import garteto.delegates.BaseItemDelegate
import garteto.fileitems.FileItemDelegate
import garteto.items.ListItem
import garteto.replay.ReplayItemDelegate

/** The files list: media files through their delegate, other files and the headers as a titled row. */
class FileItemsAdapter(private val params: Params) : ListAdapter<ListItem, RecyclerView.ViewHolder>(DIFF) {
    /** What part of a row was tapped. */
    enum class ClickType { ITEM, MORE }

    /** What a partial rebind of a row changes. */
    enum class Payload { RENAME, SELECTION_MODE }

    /**
     * The view type and selection mode are functions, so whoever reads them gets the value at the
     * moment of the read. By default `onActionClicked` is the same lambda passed as
     * `onMoreClicked`.
     */
    class Params(
        val viewTypeProvider: () -> ViewType,
        val isDarkMode: Boolean,
        val isSelectionMode: () -> Boolean,
        val onItemClicked: (FileItem) -> Unit = {},
        val onLastItemShown: () -> Unit = {},
        val onMoreClicked: (FileItem) -> Unit = {},
        val lifecycleOwner: LifecycleOwner? = null,
        val mode: UserFilesArguments.Mode = UserFilesArguments.Mode.Default,
        val isManageEnabled: Boolean = true,
        val showSubtitle: Boolean = true,
        val thumbnail: String? = null,
        val isSelected: (String) -> Boolean = { false },
        val onItemSelected: (FileItem, Boolean) -> Unit = { _, _ -> },
        val onActionClicked: (FileItem) -> Unit = onMoreClicked,
        val onItemLongPressed: (FileItem) -> Unit = {},
    ) {
        // Reads the same value as `isDarkMode`.
        val isDarkTheme: Boolean get() = isDarkMode

        // Calls the provider on every call; the result is not cached.
        fun viewType() = viewTypeProvider()
    }

    /** A list of the given [mode] whose taps go to [onItemClick]; its last row shown asks for more ([onLoadMore]). */
    class Config(
        val isDarkMode: Boolean,
        val isSelectionMode: Boolean,
        val isGridView: Boolean,
        val isFoldersOnly: Boolean,
        val mode: UserFilesArguments.Mode,
        val selectedIds: Set<String>?,
        val disabledIds: Set<String>?,
        val highlightedId: String?,
        val emptyTitle: String?,
        val lifecycleOwner: LifecycleOwner,
        val badgeProvider: BadgeProvider,
        val onItemSelected: (FileItem) -> Unit,
        val onItemClick: (FileItem) -> Unit,
        val onItemLongClick: (FileItem) -> Unit,
        val onMoreClick: (FileItem) -> Unit,
        val onShareInfoClick: (FileItem) -> Unit,
        val onLoadMore: () -> Unit,
        val footer: String?,
        val showFileInfo: Boolean,
        val showSharingInfo: Boolean,
        val showMoreActions: Boolean,
    )

    /**
     * `onItemClick` and `onLoadMore` fill the third and fourth positional slots, `onItemClicked`
     * and `onLastItemShown`. These lambdas capture `config`, whose properties are vals, so they
     * always return the values it was built with. A null `selectedIds` counts as nothing selected,
     * and `onItemSelected` drops its Boolean argument.
     */
    constructor(config: Config) : this(
        Params({ if (config.isGridView) ViewType.GRID else ViewType.LIST }, config.isDarkMode, { config.isSelectionMode }, config.onItemClick, config.onLoadMore, onMoreClicked = config.onMoreClick, onItemLongPressed = config.onItemLongClick,
            lifecycleOwner = config.lifecycleOwner, mode = config.mode, isManageEnabled = config.showMoreActions,
            isSelected = { config.selectedIds?.contains(it) == true }, onItemSelected = { item, _ -> config.onItemSelected(item) })
    )

    /** Shows [items] as rows; [onCommitted] runs once the list has them. */
    fun submitItems(items: List<FileItem>, onCommitted: () -> Unit) = submitList(items.map { ListItem.FileListItem(it) }, onCommitted)

    /**
     * The cast is unchecked because the generics are erased. It holds because a delegate is only
     * handed items whose view type it claimed. The list order sets precedence:
     * `ReplayItemDelegate` is asked first.
     */
    @Suppress("UNCHECKED_CAST")
    private val delegates = listOf(ReplayItemDelegate(params), FileItemDelegate(params)) as List<BaseItemDelegate<ListItem, RecyclerView.ViewHolder>>

    /**
     * `indexOfFirst` gives -1 when no delegate claims the item, which selects the text row. For
     * example, an item that only `FileItemDelegate` accepts gets type 1.
     */
    override fun getItemViewType(position: Int) = delegates.indexOfFirst { it.isForViewType(position, getItem(position)) }

    /**
     * For a negative type, `user_files_row` is inflated into an anonymous holder. Its root must be
     * a TextView, because the bind code casts `itemView` to one.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType >= 0) delegates[viewType].onCreateViewHolder(parent)
        else object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.user_files_row, parent, false)) {}

    /**
     * Passes an empty payload list, the RecyclerView convention for a full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = onBindViewHolder(holder, position, mutableListOf())

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val item = getItem(position)
        // This runs on every bind of the last position, partial payload binds included, so the
        // callback can fire several times for the same list.
        if (position == itemCount - 1) params.onLastItemShown()
        // Holders are reused, so both listeners are set again on each bind and replace the
        // previous row's. On a header row the click does nothing, and the long press returns
        // false, so it is not consumed.
        holder.itemView.setOnClickListener { (item as? ListItem.FileListItem)?.let { params.onItemClicked(it.fileItem) } }
        holder.itemView.setOnLongClickListener { (item as? ListItem.FileListItem)?.let { params.onItemLongPressed(it.fileItem) } != null }
        val viewType = holder.itemViewType
        // The delegate binds after these listeners are set, so any listener it puts on `itemView`
        // replaces them.
        if (viewType >= 0) return delegates[viewType].bindViewHolder(item, position, holder, payloads)
        (holder.itemView as TextView).text = when (item) {
            is ListItem.FileListItem -> item.fileItem.title
            is ListItem.Header -> item.title
        }
    }

    /**
     * Only delegate rows are forwarded; the text row holds nothing to release.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder.itemViewType >= 0) delegates[holder.itemViewType].onViewRecycled(holder)
    }

    /**
     * As with recycling, only delegate rows get the detach call.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder.itemViewType >= 0) delegates[holder.itemViewType].onViewDetachedFromWindow(holder)
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<ListItem>() {
            // Rows count as the same row when their ids match, so a changed title rebinds that row
            // instead of replacing it.
            override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem) = oldItem.id == newItem.id
            // Compares with `equals`, so a row is rebound whenever any compared field differs.
            override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem) = oldItem == newItem
        }
    }
}
