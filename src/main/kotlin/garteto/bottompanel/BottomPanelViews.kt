package garteto.bottompanel

import androidx.recyclerview.widget.RecyclerView

/** The lists of a tool's bottom panel. */
interface BottomPanelViews {
    /**
     * Both getters are nullable; callers must handle a panel that lacks either list.
     */
    fun getBottomPanelRecyclerView(): RecyclerView?

    fun getSecondaryRecyclerView(): RecyclerView?
}
