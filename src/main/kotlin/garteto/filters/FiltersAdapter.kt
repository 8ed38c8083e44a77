/*
 * Shows filter chips as padded text views whose selected state follows each FilterItem.
 * ListAdapter diffs each submitted list, matching items by their filter and rebinding one only
 * when it is not equal to the old one, so a new selection rebinds just the chips that changed.
 */
package garteto.filters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.renlenex.userProjects.internal.files.filters.FilterItem

/** The filter chips (the selected one marked); a tap on one hands it to [onClick]. */
class FiltersAdapter(private val onClick: (FilterItem) -> Unit) : ListAdapter<FilterItem, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<FilterItem>() {
        /**
         * The same filter means the same chip, so a changed title or selection is an update in
         * place rather than a remove and an insert.
         */
        override fun areItemsTheSame(oldItem: FilterItem, newItem: FilterItem) = oldItem.filter == newItem.filter
        override fun areContentsTheSame(oldItem: FilterItem, newItem: FilterItem) = oldItem == newItem
    },
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context).apply {
        // Twelve dp across and six dp down; at density 3 this gives 36 px and 18 px.
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
        setBackgroundResource(com.renlenex.userProjects.internal.files.R.drawable.user_files_filter_chip)
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder.itemView as TextView).apply {
            setText(item.title)
            isSelected = item.isSelected
            // The lambda captures the item of this bind, so a tap reports the item the chip shows
            // now.
            setOnClickListener { onClick(item) }
        }
    }
}
