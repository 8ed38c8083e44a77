package garteto.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import garteto.breadcrumbs.BreadCrumbsAdapter

/** A row's click, handed to the list's listener that [case] names: 11, a breadcrumb of [target]. */
internal class ItemClickHandler(private val case: Int, private val holder: RecyclerView.ViewHolder, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        val position = holder.bindingAdapterPosition
        // A row being removed or not yet laid out has no position, so its click is dropped.
        if (position == RecyclerView.NO_POSITION) return
        when (case) {
            11 -> (target as BreadCrumbsAdapter).let { it.onItemClick.onClick(it.currentList[position]) }
        }
    }
}
