package garteto.searchstore

/** Takes the search screen's actions. */
fun interface ActionDispatcher {
    /**
     * Takes Any, so a wrong action type is not caught at compile time.
     */
    fun dispatch(action: Any)
}
