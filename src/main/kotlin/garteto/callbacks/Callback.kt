package garteto.callbacks

/** Told how a request ended: an error, or a named result. */
interface Callback {
    fun onError(e: Exception)
    /**
     * name says which result value holds; both are non-null strings.
     */
    fun onResult(name: String, value: String)
}
