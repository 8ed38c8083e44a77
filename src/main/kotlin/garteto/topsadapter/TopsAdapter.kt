/*
 * Shows a header at position 0 and then one row per item, so an adapter position is the item index
 * plus one. addItems appends each page, and binding the last row asks the adapter listener for
 * more while paging is on. Tapping the header opens a dialog of sort keys for the page type and
 * hands the chosen key to the fragment.
 */
package garteto.topsadapter

import android.app.AlertDialog
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.renlenex.image.ImageItem
import com.renlenex.studio.R
import com.renlenex.studio.adapter.RecyclerViewAdapter
import com.renlenex.studio.model.ItemControl
import garteto.dashboard.TopsListFragment

/**
 * A tops list: a header with the sort, which a tap changes, then one row per item; a tap on a row zooms into it,
 * and the last row asks for the next page while paging is on.
 */
class TopsAdapter(private val fragment: TopsListFragment) : RecyclerViewAdapter<ImageItem, RecyclerView.ViewHolder>() {
    @JvmField var pageType: String? = null
    /** The header's label; a new sort reloads the list, which shows it. */
    @JvmField var sortLabel: String? = null

    class Row(val view: LinearLayout, val image: SimpleDraweeView, val title: TextView) : RecyclerView.ViewHolder(view)

    /**
     * The extra count is the header, so an empty list still shows it.
     */
    override fun getItemCount() = items.size + 1

    override fun getItemViewType(position: Int) = if (position == 0) HEADER else ROW

    override fun addItems(page: List<ImageItem>) {
        // A whole-list refresh follows each appended page, so every visible row rebinds.
        items.addAll(page)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        if (viewType == HEADER) return object : RecyclerView.ViewHolder(TextView(context).apply { setPadding(32, 32, 32, 32); setOnClickListener { chooseSort() } }) {}
        val size = context.resources.getDimensionPixelSize(R.dimen.dashboard_top_image_size)
        val image = SimpleDraweeView(context)
        val title = TextView(context)
        val row = LinearLayout(context).apply { addView(image, LinearLayout.LayoutParams(size, size)); addView(title) }
        return Row(row, image, title)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is Row) {
            (holder.itemView as TextView).text = sortLabel
            return
        }
        // Position 1 binds items[0], because the header takes position 0.
        val item = items[position - 1]
        holder.image.setImageURI(item.url)
        holder.title.text = item.title
        holder.view.setOnClickListener { fragment.onItemControl(position - 1, ItemControl.ITEM, item, holder.image) }
        // With 20 items, binding position 20 (the last item) requests the next page, and rebinding
        // that row asks again.
        if (paginationEnabled && position == items.size) adapterListener?.onLoadMore()
    }

    private fun chooseSort() {
        // Any page type other than top-photos gets the sticker sort keys.
        val keys = if (pageType == "top-photos") PHOTO_SORTS else STICKER_SORTS
        // The dialog lists each key's label from getSortLabel(key, true), and a choice passes
        // getSortLabel(key, false) with the key to applySort.
        AlertDialog.Builder(fragment.requireContext())
            .setItems(keys.map { fragment.getSortLabel(it, true) }.toTypedArray()) { _, which ->
                fragment.applySort(fragment.getSortLabel(keys[which], false), keys[which])
            }
            .show()
    }

    private companion object {
        const val HEADER = 0
        const val ROW = 1
        val PHOTO_SORTS = listOf("likes", "comments", "saved", "forks", "views")
        val STICKER_SORTS = listOf("uses", "likes", "saved", "views")
    }
}
