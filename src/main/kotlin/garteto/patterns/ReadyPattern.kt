package garteto.patterns

/** A drawing pattern [name] ([key]); [isReady] once its files are on the device. */
class ReadyPattern(val name: String, var isReady: Boolean = false) {
    /**
     * The key is the name, so two patterns with the same name share a key.
     */
    fun key() = name
}
