/*
 * Shows each option of one content filter as a plain text row titled with the option's title. A
 * tap on a row goes to a ViewClickDispatcher with case 9, which gets the row's holder and this
 * adapter.
 */
package garteto.filters

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.contentfilter.viewmodel.ContentFilterViewModel
import garteto.clicks.ViewClickDispatcher
import garteto.filtermodels.FilterOption

/** The options of the content filter [filterKey]; a tap picks one through [viewModel]. */
class ContentFilterAdapter(
    val viewModel: ContentFilterViewModel,
    val filterKey: String,
    private val options: List<FilterOption>,
) : RecyclerView.Adapter<ContentFilterAdapter.ViewHolder>() {
    /**
     * Throws for a position outside 0 until getItemCount(), so a caller with a holder's position
     * must check it first.
     */
    fun itemAt(position: Int): FilterOption = options[position]

    override fun getItemCount() = options.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (holder.itemView as TextView).text = options[position].title
        // The listener is set again on every bind, so a recycled row never keeps the handler it
        // had for the previous option.
        holder.itemView.setOnClickListener(ViewClickDispatcher(9, holder, this))
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
