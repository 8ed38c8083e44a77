package garteto.scrolling

/** A list that can be scrolled; its task listener is told to read its items again. */
interface Scrollable {
    fun interface TaskListener {
        /**
         * Named for items; the scroll package's twin calls this refreshStickers.
         */
        fun refreshItems()
    }
}
