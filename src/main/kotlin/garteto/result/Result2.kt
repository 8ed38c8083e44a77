package garteto.result

/** An API answer: its status, its data, and the url of the next page (null on the last page). */
data class Result2<T>(val status: String, val response: T?, val nextPage: String? = null) {
    /** A job's outcome: its [value] once done, or the error that stopped it. */
    class Success<T>(val value: T)
    /**
     * Holds any Throwable, not only an Exception, and shares nothing with Result2's own fields.
     */
    class FailureResult(val error: Throwable)
}
