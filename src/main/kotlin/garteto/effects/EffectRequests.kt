package garteto.effects

import java.util.Collections

/** The ids of the effect requests that are running; each is released when its task completes. */
object EffectRequests {
    /**
     * A synchronized set; iterating it still needs a lock on the set itself.
     */
    @JvmField
    val pendingIds: MutableSet<String> = Collections.synchronizedSet(HashSet())
}
