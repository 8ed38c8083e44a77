package garteto.events

/** An analytics event: its [name] and its parameters, in the order that they are added. */
open class AnalyticsEvent @JvmOverloads constructor(
    val name: String,
    params: Map<String, Any?> = emptyMap(),
) {
    /**
     * A copy, so later changes do not reach the caller's map; insertion order is kept.
     */
    val params: MutableMap<String, Any?> = LinkedHashMap(params)

    /** Sets the parameter [key] to [value]; the value comes first, as the callers pass it. */
    fun addParam(value: Any?, key: String): AnalyticsEvent = apply { params[key] = value }

    fun put(value: Any?, key: String): AnalyticsEvent = addParam(value, key)
}
