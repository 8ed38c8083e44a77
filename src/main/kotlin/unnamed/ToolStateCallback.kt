package unnamed

/** An action with no arguments, such as a tap on the picker's "from photo" header. */
fun interface ToolStateCallback {
    /**
     * Declared as an operator, so an instance is called like a function.
     */
    operator fun invoke()
}
