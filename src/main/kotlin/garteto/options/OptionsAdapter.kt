/*
 * Shows a list of option strings as plain text rows and passes taps through a ViewClickDispatcher
 * to the position callback.
 */
package garteto.options

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import garteto.clicks.ViewClickDispatcher
import garteto.positioncallbacks.PositionCallback

/** A list of options; a tap tells [callback] the option's position. */
class OptionsAdapter(private val options: List<String>, private val callback: PositionCallback) : RecyclerView.Adapter<OptionsAdapter.ViewHolder>() {
    override fun getItemCount() = options.size

    /**
     * Each row is a bare TextView built in code, with no layout resource.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (holder.itemView as TextView).text = options[position]
        // A new listener is set on every bind, and the dispatcher receives the case number 12, the
        // callback and the holder rather than the position.
        holder.itemView.setOnClickListener(ViewClickDispatcher(12, callback, holder))
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
