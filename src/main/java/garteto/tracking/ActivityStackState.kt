package garteto.tracking

// Holds the activity stack provider together with a two-element int array
@Suppress("MemberVisibilityCanBePrivate")
internal class ActivityStackState constructor(internal val activityStackProvider: SessionMap) {
    /**
     * Two counters, both starting at 0.
     */
    internal val stackCounts = IntArray(2)
}
