package garteto.history

/** The project items (uri, path) that an offer screen was opened for, held until the screen's window goes. */
object ProjectHistoryToCloudManager {
    private val items = mutableListOf<Pair<String?, String?>>()

    /**
     * Calls are synchronized so that adds and clears from different threads do not interleave.
     */
    @Synchronized
    fun add(item: Pair<String?, String?>) {
        items += item
    }

    @Synchronized
    fun clear() = items.clear()
}
