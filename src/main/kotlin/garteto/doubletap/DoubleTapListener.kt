package garteto.doubletap

/** Told of a double tap on a list item: the item, the views over it and its position. */
interface DoubleTapListener {
    /**
     * o and the items of os may be null; position is the item's index.
     */
    fun onDoubleTap(o: Any?, os: Array<Any?>, position: Int)
}
