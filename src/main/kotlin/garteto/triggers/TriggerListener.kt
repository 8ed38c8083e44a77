package garteto.triggers

/** Told when a trigger fires. */
fun interface TriggerListener {
    /**
     * A fun interface, so Kotlin callers may pass a lambda.
     */
    fun onTriggered()
}
