package garteto.mvi

/** Takes each new value of a store, e.g. to render it. */
fun interface Consumer<T> {
    /**
     * [t] is the store's new value; it is nullable only if T is.
     */
    fun accept(t: T)
}
