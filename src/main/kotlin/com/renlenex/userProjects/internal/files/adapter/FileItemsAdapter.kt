package com.renlenex.userProjects.internal.files.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.userProjects.api.files.ViewType
import com.renlenex.userProjects.internal.files.R
import garteto.delegates.BaseItemDelegate
import garteto.fileitems.FileItemDelegate
import garteto.items.ListItem

/** The files list: media files through their delegate, other files and the headers as a titled row. */
class FileItemsAdapter(private val params: Params) : ListAdapter<ListItem, RecyclerView.ViewHolder>(DIFF) {
    class Params(
        val viewTypeProvider: () -> ViewType,
        val isDarkMode: Boolean,
        val isSelectionMode: () -> Boolean,
        val onItemClicked: (com.renlenex.userProjects.api.files.FileItem) -> Unit = {},
        val onItemLongPressed: (com.renlenex.userProjects.api.files.FileItem) -> Unit = {},
    )

    @Suppress("UNCHECKED_CAST")
    private val delegates = listOf(FileItemDelegate(params)) as List<BaseItemDelegate<ListItem, RecyclerView.ViewHolder>>

    override fun getItemViewType(position: Int) = delegates.indexOfFirst { it.isForViewType(position, getItem(position)) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType >= 0) delegates[viewType].onCreateViewHolder(parent)
        else object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.user_files_row, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = onBindViewHolder(holder, position, mutableListOf())

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val item = getItem(position)
        holder.itemView.setOnClickListener { (item as? ListItem.FileListItem)?.let { params.onItemClicked(it.fileItem) } }
        holder.itemView.setOnLongClickListener { (item as? ListItem.FileListItem)?.let { params.onItemLongPressed(it.fileItem) } != null }
        val viewType = holder.itemViewType
        if (viewType >= 0) return delegates[viewType].bindViewHolder(item, position, holder, payloads)
        (holder.itemView as TextView).text = when (item) {
            is ListItem.FileListItem -> item.fileItem.title
            is ListItem.Header -> item.title
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<ListItem>() {
            override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem) = oldItem == newItem
        }
    }
}
