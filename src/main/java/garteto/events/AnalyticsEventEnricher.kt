/*
 * Turns an AnalyticsEvent into a TrackedEvent. It writes metadata, connection type and super
 * params straight into the event's own params map, then pairs the event with a fresh random id.
 */
package garteto.events

import garteto.Bi.TrackedEvent
import garteto.DP.SuperParamsProvider
import garteto.bj.NetworkInfoProvider
import java.util.UUID

internal class AnalyticsEventEnricher(
    private val networkInfoProvider: NetworkInfoProvider,
    private val superParamsProvider: SuperParamsProvider,
) : (AnalyticsEvent) -> TrackedEvent {
    override fun invoke(analyticsEvent: AnalyticsEvent): TrackedEvent {
        return with(analyticsEvent) {
            val eventId = UUID.randomUUID().toString()
            // Metadata is copied into a new HashMap, or starts empty when absent or not a map, so
            // the old map stays untouched before the sdk source tag is added.
            val metadata = params["metadata"] as? Map<String, String>
            val newMetadata = metadata?.let { HashMap(it) } ?: HashMap<String, String>()
            newMetadata["event_id_source"] = "sdk"

            params.apply {
                this["metadata"] = newMetadata

                this["connection_type"] = networkInfoProvider().type
                // Super params go in last, so they overwrite any metadata or connection_type key
                // with the same name.
                putAll(superParamsProvider())
            }

            TrackedEvent(analyticsEvent, eventId)
        }
    }
}
