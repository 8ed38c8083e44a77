package garteto.store

/** Takes each state of a store, to show it. */
interface StateConsumer<in T> {
    /**
     * Called with each state the store gives.
     */
    fun accept(state: T)
}
