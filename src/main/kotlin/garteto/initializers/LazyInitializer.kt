package garteto.initializers

import java.util.UUID

/** A lazy value of [owner], by [type]. Case 1: a new session id. */
class LazyInitializer(private val owner: Any, private val type: Int) : () -> String {
    /**
     * A new random UUID on every call, so callers keep the first one for the session.
     */
    override fun invoke(): String = UUID.randomUUID().toString()
}
