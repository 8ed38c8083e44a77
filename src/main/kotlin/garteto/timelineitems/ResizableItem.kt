package garteto.timelineitems

/** Where an item sits on the timeline: its width, and the most it may take. */
class ItemBounds(var width: Int, val maxWidth: Int) {
    /**
     * No bound is applied, so the width may pass maxWidth, or go below zero with a negative delta.
     */
    fun expandBy(delta: Int) {
        width += delta
    }
}

/** The state of an item of the timeline. */
data class ItemState(val width: Int)

/** A timeline item whose width follows the project's duration. */
interface ResizableItem {
    val bounds: ItemBounds
    val state: ItemState

    fun updateState(state: ItemState)
    fun updateLayout()
    fun invalidateItem()
}
