package garteto.analytics

import garteto.events.AnalyticsEvent

/** Analytics events built by name. */
object EventFactory {
    /**
     * An event with a name and no params.
     */
    class NamedEvent(name: String) : AnalyticsEvent(name)

    /** The photo browser that opens from [source]. */
    @JvmStatic
    fun photoBrowserFor(source: String): String = source + "_browser"
}
