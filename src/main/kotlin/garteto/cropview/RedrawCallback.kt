package garteto.cropview

/** Asked to draw a view again. */
fun interface RedrawCallback {
    /**
     * It takes nothing, so the callee redraws from its own state.
     */
    fun redraw()
}
