package garteto.selection

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list with one selected row ([selectedPosition], -1 for none). */
abstract class SelectableAdapter : RecyclerView.Adapter<SelectableAdapter.ItemViewHolder>() {
    var selectedPosition = -1

    open class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
