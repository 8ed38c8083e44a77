package garteto.engagement

import com.google.gson.annotations.SerializedName

/**
 * Where one analytics event is sent besides the app's own analytics, as the `engagement_events` setting says:
 * to each of its [targets], and to each group's destinations when one of the group's conditions matches.
 * A non-empty [propertyFilter] names the only params that are sent.
 */
data class EngagementEvent(
    val targets: List<String> = emptyList(),
    @SerializedName("property_filter") val propertyFilter: PropertyFilter? = null,
    val groups: List<Group>? = null,
) {
    /**
     * Holds property_filter's keys from the JSON; may be null.
     */
    data class PropertyFilter(val keys: List<String>? = null)

    /**
     * Destinations and events are separate lists: a matching condition sends to all the group's
     * destinations.
     */
    data class Group(val destinations: List<String> = emptyList(), val events: List<Condition> = emptyList())

    /** Matches an event whose param [name] has one of [values]. */
    data class Condition(val name: String, val values: List<Any?> = emptyList())
}
