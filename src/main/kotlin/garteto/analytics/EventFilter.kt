package garteto.analytics

/** The event names that are let through. */
class EventFilter {
    /**
     * Starts empty and can be changed; callers add the names to let through.
     */
    val allowed: MutableSet<String> = mutableSetOf()
}
