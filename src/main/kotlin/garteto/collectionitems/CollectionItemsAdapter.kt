package garteto.collectionitems

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import garteto.clicks.ViewClickDispatcher

/** A collection's items, one row each, and those that the user picked; a tap on a row hands its item to [onItemClick]. */
class CollectionItemsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = mutableListOf<Any>()
    val selectedItems = mutableListOf<Any>()
    var onItemClick: (Any) -> Unit = {}

    /**
     * The live list, not a copy: changes show only after the adapter is notified.
     */
    fun items(): MutableList<Any> = items

    fun itemAt(position: Int) = items[position]

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = items[position].toString()
        // A new listener on each bind, given this holder rather than [position].
        holder.itemView.setOnClickListener(ViewClickDispatcher(3, holder, this))
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
