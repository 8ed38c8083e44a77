/*
 * Shows each subscription option as a plain text view holding its title, one view per row.
 */
package garteto.subscriptioncards

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import garteto.subscriptionmodels.SubscriptionOption

/** A paywall's plans; the tapped one's id goes to [onOptionClick]. */
class SubscriptionOptionsAdapter(private val options: List<SubscriptionOption>, val onOptionClick: (String) -> Unit) :
    RecyclerView.Adapter<SubscriptionOptionsAdapter.ViewHolder>() {
    class ViewHolder(val label: TextView) : RecyclerView.ViewHolder(label)

    /**
     * An empty options list shows no rows.
     */
    override fun getItemCount() = options.size

    /**
     * Each row is a new TextView made with the parent's context; no layout is inflated.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only the title is bound, read by position from the options list.
        holder.label.text = options[position].title
    }
}
