package garteto.housead

import android.view.View

/** A house ad's details panel: its [state] shows or hides the panel's view. */
class HouseAdPanel(view: View) {
    val state = State(view)

    class State(private val view: View) {
        // Only VISIBLE counts as expanded; INVISIBLE counts as collapsed.
        fun isExpanded() = view.visibility == View.VISIBLE

        fun setExpanded(expanded: Boolean) {
            // GONE is used so the collapsed panel takes no space.
            view.visibility = if (expanded) View.VISIBLE else View.GONE
        }
    }
}

/** A full-screen house ad's views: the details panel and the button that opens or closes it. */
class HouseAdViewHolder(val panel: HouseAdPanel, val toggleButton: View)
