package garteto.adapter

/** A list adapter that shows its items in another order than the one they were chosen in. */
interface OriginalPositionAdapter {
    /** The adapter position at which the item chosen at [position] is shown. */
    fun getOriginalPosition(position: Int): Int
}
