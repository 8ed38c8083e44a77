package garteto.patterns

/** A drawing pattern that is ready to use, by its key. */
class ReadyPattern(private val key: String) {
    fun key() = key
}
