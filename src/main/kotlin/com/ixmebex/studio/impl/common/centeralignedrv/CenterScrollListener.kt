package com.ixmebex.studio.impl.common.centeralignedrv

import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the child under the centre of a [CenterAlignedRecyclerView] selected while it scrolls, and
 * centres the selected child once the scroll comes to rest.
 */
class CenterScrollListener(private val view: CenterAlignedRecyclerView) : RecyclerView.OnScrollListener() {

    /**
     * Only the start of a drag and the coming to rest matter here; SETTLING changes nothing.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> view.onCenterItemSelectedListener?.onCenterScrollStarted()
            RecyclerView.SCROLL_STATE_IDLE -> {
                // Centring starts before the listener hears that the scroll ended.
                view.centerSelectedView(true)
                view.onCenterItemSelectedListener?.onCenterScrollEnded()
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // The selection follows every scroll step, including the steps of the centring itself.
        CenterAlignedRecyclerView.dispatchCenterSelection(view)
        if (view.buttonForFonts != null) view.updateFontButtonVisibility(recyclerView, dx)
    }
}
