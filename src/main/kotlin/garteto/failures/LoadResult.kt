package garteto.failures

/** How a load ended. */
sealed class LoadResult {
    /** The items loaded, none for a failure. */
    open val data: List<Any>? get() = null
    /**
     * Only FailureResult counts as failed; a Success with an empty list does not.
     */
    val isFailed: Boolean get() = this is FailureResult

    data class FailureResult(val error: Exception) : LoadResult()
    data class Success(override val data: List<Any>) : LoadResult()
}
