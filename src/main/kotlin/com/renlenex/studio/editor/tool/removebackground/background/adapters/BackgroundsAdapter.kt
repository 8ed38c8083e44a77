package com.renlenex.studio.editor.tool.removebackground.background.adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import garteto.projectfiles.ClickRouter

/** A background of the remove-background tool: an [Option] is a colour that can be picked. */
sealed class BackgroundItem {
    /**
     * A data class, so two options with the same id and colour are equal.
     */
    data class Option(val id: String, val color: Int) : BackgroundItem()
}

/** The background options; a picked one goes to [onItemClick]. */
class BackgroundsAdapter(private val options: List<BackgroundItem.Option>, val onItemClick: (BackgroundItem.Option) -> Unit) :
    RecyclerView.Adapter<BackgroundsAdapter.ViewHolder>() {
    class ViewHolder(val swatch: TextView) : RecyclerView.ViewHolder(swatch)

    override fun getItemCount() = options.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The colour and the listener are both set on every bind, because a recycled holder still
        // has the previous option's.
        holder.swatch.setBackgroundColor(options[position].color)
        holder.swatch.setOnClickListener(ClickRouter(10, this, options[position]))
    }
}
