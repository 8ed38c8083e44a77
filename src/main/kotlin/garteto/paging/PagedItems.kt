package garteto.paging

/** Items loaded page by page: loading, a failed load, or the items with the cursor of the next page. */
sealed interface LoadedItems<out T> {
    /**
     * Null while loading and after a failed load; only PagedItems gives a list.
     */
    fun items(): List<T>?
}

object LoadingItems : LoadedItems<Nothing> {
    override fun items(): List<Nothing>? = null
}

class FailedItems(val exception: Exception) : LoadedItems<Nothing> {
    override fun items(): List<Nothing>? = null
}

/**
 * nextPage is set after construction and stays null until it is set.
 */
class PagedItems<T>(private val list: List<T>) : LoadedItems<T> {
    /** The cursor of the next page; null or blank when this is the last. */
    var nextPage: String? = null

    override fun items(): List<T> = list
}
