package garteto.layers

/** Whether a layer is mirrored left-right ([flipX]) or upside down ([flipY]). */
data class FlipState(val flipX: Boolean, val flipY: Boolean) {
    /**
     * Other names for flipX and flipY, always equal to them.
     */
    val horizontal: Boolean get() = flipX
    val vertical: Boolean get() = flipY
}
