package garteto.dK

import com.renlenex.picore.x.RXConstant

/** The graph's named float values: one value a name, given its newest number each time it is asked for. */
object ChainCacheHelper {
    /**
     * Entries are never removed, so there is one constant per name for the life of the process.
     */
    private val values = mutableMapOf<String, RXConstant<Float>>()

    /**
     * The lock makes callers asking for one name share one constant. Calling with "a", 1f and then
     * "a", 2f returns the same object, now holding 2f.
     */
    @Synchronized
    fun floatValue(name: String, value: Float, flags: Int): RXConstant<Float> =
        values.getOrPut(name) { RXConstant(value) }.also { it.value = value }
}
