/*
 * Keeps the suggestion strings and shows each one in a plain TextView row. Taps go through
 * ClickRouter, which gets kind 12, the row's text and this adapter.
 */
package garteto.searchsuggestions

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import garteto.projectfiles.ClickRouter

/** The search's suggestions; a tapped one goes to [onSuggestionClick] (with whether it was typed in full). */
class SuggestionsAdapter(val onSuggestionClick: (String, Boolean) -> Unit) : RecyclerView.Adapter<SuggestionsAdapter.ViewHolder>() {
    class ViewHolder(val label: TextView) : RecyclerView.ViewHolder(label)

    private val suggestions = mutableListOf<String>()

    /**
     * Replaces the whole list and redraws every row; an empty list clears the suggestions.
     */
    fun submit(items: List<String>) {
        suggestions.clear()
        suggestions.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount() = suggestions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.label.text = suggestions[position]
        // Each bind sets a new listener, so a recycled row always reports its current text.
        holder.label.setOnClickListener(ClickRouter(12, suggestions[position], this))
    }
}
