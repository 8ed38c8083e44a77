package garteto.handlers

/** Takes a value that a task hands back. */
fun interface ValueHandler {
    /**
     * An operator invoke, so a handler is called like a function: handler(value).
     */
    operator fun invoke(value: Any?)
}
