package garteto.picker

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A picker's [items]; the tapped one goes to [listener]. */
class PickerAdapter(val items: List<Any?>, val listener: Listener) {
    fun interface Listener {
        /**
         * item may be null, since items allows nulls.
         */
        fun onItemSelected(item: Any?)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
