package garteto.apiresponse

/** A successful answer of the app's API; its body may be empty. */
class ApiResponse<T>(private val body: T?) {
    /**
     * May be null even on success, so callers must check.
     */
    fun body(): T? = body
}

/** The error that the app's API answered with. */
class ApiError(private val message: String?) {
    fun message(): String? = message
}
