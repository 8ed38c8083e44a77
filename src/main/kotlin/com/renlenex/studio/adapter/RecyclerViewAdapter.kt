package com.renlenex.studio.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.studio.model.ItemControl

/** A list adapter over [items], which pages are added to. */
abstract class RecyclerViewAdapter<T, VH : RecyclerView.ViewHolder>() : RecyclerView.Adapter<VH>() {
    /**
     * The context is taken but not kept; this constructor serves callers that pass one.
     */
    constructor(context: Context?) : this()

    @JvmField val items = ArrayList<T>()

    /** Told of taps on the rows. */
    lateinit var itemClickListener: OnItemClickListener

    /** Told of taps on the rows' parts, where the list hands them on. */
    @JvmField var clickListener: OnItemClickListener? = null

    /** Told when the list wants its next page, while [paginationEnabled]. */
    @JvmField var adapterListener: garteto.adapterlistener.AdapterListener? = null
    var paginationEnabled = false

    fun isEmpty() = items.isEmpty()

    enum class ViewStyle { LIST, GRID }

    /** Told of a tap on one part ([control]) of the item at a position. */
    interface ItemControlListener {
        fun onItemControl(position: Int, control: ItemControl, vararg objects: Any?)
    }

    /** Told of a tap on one part ([control]) of the item at a position, with what the row hands on. */
    interface OnItemClickListener {
        fun onItemClick(position: Int, control: ItemControl, vararg objects: Any)
    }

    override fun getItemCount() = items.size

    /** The shared part of a bind: reaching the last row asks for the next page, while [paginationEnabled]. */
    open fun onBindItem(holder: VH, position: Int) {
        // This fires on every bind of the last row, so a rebind asks again. With 20 items, binding
        // position 19 asks for the next page.
        if (paginationEnabled && position == itemCount - 1) adapterListener?.onLoadMore()
    }

    fun clear() = reset()

    fun removeItem(position: Int) {
        items.removeAt(position)
        // The position must be in range, or removeAt throws.
        notifyItemRemoved(position)
    }

    open fun addItems(page: List<T>) {
        val start = items.size
        items.addAll(page)
        // The inserted range starts at the old size: 10 items plus a page of 5 notifies positions
        // 10 to 14.
        notifyItemRangeInserted(start, page.size)
    }

    fun reset() {
        items.clear()
        // Every row may change, so the whole list is refreshed rather than a removed range.
        notifyDataSetChanged()
    }
}
