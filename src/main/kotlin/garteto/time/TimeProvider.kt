package garteto.time

/**
 * Any implementation may back this, so callers should not assume the system clock.
 */
interface TimeProvider {
    /** Now, in milliseconds. */
    fun currentTime(): Long
}
