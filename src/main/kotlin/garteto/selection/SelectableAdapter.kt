package garteto.selection

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list with one selected row ([selectedPosition], -1 for none). */
abstract class SelectableAdapter : RecyclerView.Adapter<SelectableAdapter.ItemViewHolder>() {
    /**
     * -1 means no row is selected. Setting this does not notify selectionListener.
     */
    var selectedPosition = -1

    /** Told of each change of the selected row. */
    var selectionListener: SelectionListener? = null

    fun interface SelectionListener {
        fun onPositionSelected(position: Int)
    }

    open class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
