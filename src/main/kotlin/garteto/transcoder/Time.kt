package garteto.transcoder

/** A time on a video project's timeline, in milliseconds. */
data class Time(val value: Long = 0L) {
    /**
     * Negative, zero or positive as this time is before, at or after other.
     */
    fun compareWith(other: Time): Int = value.compareTo(other.value)

    fun toLong(): Long = value
}
