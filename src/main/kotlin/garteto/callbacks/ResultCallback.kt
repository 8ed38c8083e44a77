package garteto.callbacks

/** Given a task's result. */
fun interface ResultCallback<T> {
    /**
     * result is as typed; it is null only when T is nullable.
     */
    fun invoke(result: T)
}
