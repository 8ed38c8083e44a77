package garteto.provider

/** Gives a flag's current value. */
class BooleanProvider(private val value: () -> Boolean) {
    /**
     * Calls [value] on every read, so a changed flag shows at once.
     */
    fun get(): Boolean = value()
}
