package garteto.positioncallbacks

/** Told the position of the row that was tapped. */
fun interface PositionCallback {
    /**
     * position is the index of the tapped row.
     */
    fun invoke(position: Int)
}
