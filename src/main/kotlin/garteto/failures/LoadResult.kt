package garteto.failures

/** How a load ended. */
sealed class LoadResult {
    data class FailureResult(val error: Exception) : LoadResult()
}
