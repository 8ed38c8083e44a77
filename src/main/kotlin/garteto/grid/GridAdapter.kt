/*
 * Shows each item's text in a plain TextView cell. Clicks go through a ViewClickDispatcher built
 * with 15, the holder and the listener.
 */
package garteto.grid

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.studio.adapter.RecyclerViewAdapter
import garteto.clicks.ViewClickDispatcher

/** A grid of items; a tap on a cell goes to [listener] with the cell's position. */
class GridAdapter(private val items: List<Any>, private val listener: RecyclerViewAdapter.ItemControlListener?) : RecyclerView.Adapter<GridAdapter.ViewHolder>() {
    override fun getItemCount() = items.size

    /**
     * Cells are bare TextViews; no layout params are set here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (holder.itemView as TextView).text = items[position].toString()
        // Set on every bind, this replaces the listener that a recycled holder kept from its
        // previous item.
        holder.itemView.setOnClickListener(ViewClickDispatcher(15, holder, listener))
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
