package garteto.analytics

/**
 * The analytics events that have a name of their own in CleverTap, event id to that name. The slice of the
 * program that is here maps no event, so the map is empty.
 */
object EventNameProvider {
    /**
     * The map is read-only and cannot be added to.
     */
    fun provide(): Map<String, String> = emptyMap()
}
