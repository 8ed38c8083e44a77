package garteto.state

/** A result handed back from the shop's background work. */
fun interface StateListener<T> {
    /**
     * A fun interface, so a lambda taking the result can be passed.
     */
    fun onResult(result: T)
}
