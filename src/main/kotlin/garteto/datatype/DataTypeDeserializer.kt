package garteto.datatype

import garteto.time.TimeProvider

/** The clock that the network listeners time their calls with. */
class DataTypeDeserializer : TimeProvider {
    /**
     * Wall-clock milliseconds, so it moves if the device clock is changed.
     */
    override fun currentTime(): Long = System.currentTimeMillis()
}
