package garteto.taskcallbacks

/** Told of a task's result. */
fun interface SuccessHandler {
    /**
     * The value may be null; implementations must handle that.
     */
    fun invoke(value: Any?)
}
