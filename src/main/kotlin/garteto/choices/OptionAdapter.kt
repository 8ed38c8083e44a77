package garteto.choices

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list of options; a row hands the tapped option's value to its [ViewHolder.onItemClick]. */
class OptionAdapter {
    /**
     * The value handed on may be null, as OptionItem.value allows.
     */
    class ViewHolder(itemView: View, val onItemClick: (String?) -> Unit) : RecyclerView.ViewHolder(itemView)
}

/** An option of the list: its title and the value that a tap hands on. */
data class OptionItem(val title: String, val value: String?)
