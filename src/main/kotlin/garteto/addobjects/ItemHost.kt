package garteto.addobjects

/** A screen that edits an item, turning its editing on and off. */
interface ItemHost {
    /**
     * animate chooses whether the switch in or out of editing is animated.
     */
    fun setEditing(editing: Boolean, animate: Boolean)
}
