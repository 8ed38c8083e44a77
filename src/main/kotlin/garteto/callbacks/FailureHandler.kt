package garteto.callbacks

/** Told of a failed request (ResultDispatcher 14). */
fun interface FailureHandler {
    /**
     * e is non-null and is the exception the request failed with.
     */
    fun onFailure(e: Exception)
}
