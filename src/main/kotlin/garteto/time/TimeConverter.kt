package garteto.time

import java.util.concurrent.TimeUnit

/** A span of time: [value] in the unit of [TimeUnit]'s ordinal [unit] (2 = milliseconds). */
class TimeValue(val value: Long, val unit: Int)

/** Turns spans of time into the timeline's unit, seconds. */
object TimeConverter {
    /**
     * Example: TimeValue(1500, 2) is 1 500 000 µs, which is 1.5 s.
     */
    fun convert(time: TimeValue): Float = TimeUnit.values()[time.unit].toMicros(time.value) / 1_000_000f
}
