package garteto.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.studio.model.ItemControl

/** The recent items' rows; a row's control (such as "clear all") goes to [clickListener] with the row's place. */
class RecentItemsAdapter(val clickListener: ClickListener) {
    /**
     * A fun interface, so a lambda may serve as the listener.
     */
    fun interface ClickListener {
        fun onClicked(position: Int, control: ItemControl)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
