package garteto.effectlist

import android.view.View
import garteto.effectmodel.EffectItem

/** Told which effect tiles are on screen. */
interface EffectItemListener {
    fun trackItemVisibility(item: EffectItem)

    /**
     * Untracking takes the tile's view, unlike tracking, which takes the item.
     */
    fun untrackItemVisibility(view: View)
}
