/*
 * Each tool name is shown as a plain TextView row. Binding records the name on the holder and
 * attaches a click listener built from this adapter and that holder.
 */
package com.socialin.android.photo.draw

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import garteto.clicks.ViewClickDispatcher

/** The drawing toolbar's tools; a tap hands the tool to [onToolClick]. */
class ToolbarItemsRecyclerViewAdapter(private val tools: List<String>, val onToolClick: (String) -> Unit) :
    RecyclerView.Adapter<ToolbarItemsRecyclerViewAdapter.ItemViewHolder>() {
    override fun getItemCount() = tools.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The item is set before the listener, so a recycled holder always carries the tool of its
        // latest position.
        holder.item = tools[position]
        (holder.itemView as TextView).text = holder.item
        holder.itemView.setOnClickListener(ViewClickDispatcher(24, this, holder))
    }

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Reading it before the first bind throws.
         */
        lateinit var item: String
    }
}
