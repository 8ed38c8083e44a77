package garteto.loadstate

/** Where a list's loading stands: still loading, loaded (with the cursor of the next page), or failed. */
sealed class LoadState<out T> {
    /**
     * Only Success holds data; Loading and Failure give null.
     */
    open fun dataOrNull(): T? = null

    /**
     * data() and items() are other names for dataOrNull().
     */
    fun data(): T? = dataOrNull()

    fun items(): T? = dataOrNull()
}

object Loading : LoadState<Nothing>()

class Success<T>(val data: T) : LoadState<T>() {
    /** Where the next page starts; null or blank when there is none. */
    var cursor: String? = null

    override fun dataOrNull(): T = data
}

class Failure(val error: Throwable) : LoadState<Nothing>()
