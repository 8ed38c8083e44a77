package unnamed

/** Takes the result of a task. */
fun interface ResultCallback {
    /**
     * The result is untyped and may be null.
     */
    operator fun invoke(result: Any?)
}
