package garteto.statechange

/** Told of a change of named values (each tool parameter by name), with the values before and after. */
fun interface StateListener {
    /**
     * Both maps are keyed by parameter name; comparing them shows what changed.
     */
    fun onStateChanged(previousState: Map<String, Int>, currentState: Map<String, Int>)
}
