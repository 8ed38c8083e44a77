/*
 * Shows reactions in a ListAdapter, one bare TextView per row showing its reactionType. DiffUtil
 * treats rows as the same item when their types match. The selection is a single string kept
 * outside the list and applied as isSelected when each row is bound.
 */
package com.renlenex.home.multiaction.reaction

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** The reactions that a post can get; the tapped one goes to [onItemClick] and becomes the selected one. */
class ReactionsListAdapter(val onItemClick: (ReactionItem) -> Unit) :
    ListAdapter<ReactionsListAdapter.ReactionItem, ReactionsListAdapter.ViewHolder>(DIFF) {
    data class ReactionItem(val reactionType: String)

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Null until setSelectedReaction is called, so no row is selected.
     */
    private var selectedReaction: String? = null

    fun setSelectedReaction(type: String) {
        selectedReaction = type
        // Rebinds every row because the previously selected row isn't tracked; with 5 items this
        // redraws positions 0 through 4.
        notifyItemRangeChanged(0, itemCount)
    }

    /**
     * Made public so callers, such as a click handler, can read the item at a position.
     */
    public override fun getItem(position: Int): ReactionItem = super.getItem(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        (holder.itemView as TextView).text = item.reactionType
        // Every row whose type equals the selection is selected, so duplicate types would both
        // show as selected.
        holder.itemView.isSelected = item.reactionType == selectedReaction
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<ReactionItem>() {
            override fun areItemsTheSame(oldItem: ReactionItem, newItem: ReactionItem) = oldItem.reactionType == newItem.reactionType
            // With reactionType as the only field, this matches areItemsTheSame, so a matching
            // pair is never redrawn as changed.
            override fun areContentsTheSame(oldItem: ReactionItem, newItem: ReactionItem) = oldItem == newItem
        }
    }
}
