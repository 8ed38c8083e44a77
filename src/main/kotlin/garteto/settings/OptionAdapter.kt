/*
 * Diffs each submitted list with DIFF and shows each option in a single TextView inflated from
 * option_item. Binding sets the row's text and its click handler.
 */
package garteto.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.studio.R

/** Shows each option as "title: value"; a tap hands the option to [onItemClick]. */
class OptionAdapter(private val onItemClick: (Option) -> Unit) : ListAdapter<Option, OptionAdapter.ViewHolder>(DIFF) {
    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    /**
     * The cast needs option_item's root view to be a TextView; any other root throws
     * ClassCastException here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.option_item, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val option = getItem(position)
        /**
         * Option("Build", null) shows "Build"; Option("Build", "42") shows "Build: 42".
         */
        holder.textView.text = if (option.value == null) option.title else "${option.title}: ${option.value}"
        /**
         * The listener is set again on every bind, so a recycled row reports the option it shows
         * now.
         */
        holder.textView.setOnClickListener { onItemClick(option) }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<Option>() {
            // Rows match by title, so a changed value rebinds the same row instead of moving it.
            override fun areItemsTheSame(oldItem: Option, newItem: Option) = oldItem.title == newItem.title
            override fun areContentsTheSame(oldItem: Option, newItem: Option) = oldItem == newItem
        }
    }
}
