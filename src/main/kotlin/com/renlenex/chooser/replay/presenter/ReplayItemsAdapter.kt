/*
 * Shows a list of items that is replaced whole on each submit, one text row per item, each showing
 * the item's toString().
 */
package com.renlenex.chooser.replay.presenter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The chooser's replay list. */
class ReplayItemsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = mutableListOf<Any>()

    fun submitItems(newItems: List<Any>) {
        items.clear()
        items.addAll(newItems)
        // Every row is redrawn because no diff is computed; an empty list leaves no rows.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = items[position].toString()
    }
}
