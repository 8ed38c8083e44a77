/*
 * Shows each string of choices as a bare TextView row. Each row's clicks go to a ClickRouter built
 * with case 8, this adapter and the row's holder.
 */
package garteto.choices

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import garteto.projectfiles.ClickRouter

/** A list of choices; the tapped one's place goes to [onItemClick]. */
class ChoicesAdapter(private val choices: List<String>, val onItemClick: (Int) -> Unit) : RecyclerView.Adapter<ChoicesAdapter.ViewHolder>() {
    /**
     * The row's view is the label itself, so no layout is inflated.
     */
    class ViewHolder(val label: TextView) : RecyclerView.ViewHolder(label)

    override fun getItemCount() = choices.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.label.text = choices[position]
        // The listener is set anew on every bind, replacing the one a recycled holder carried from
        // its earlier position.
        holder.label.setOnClickListener(ClickRouter(8, this, holder))
    }
}
