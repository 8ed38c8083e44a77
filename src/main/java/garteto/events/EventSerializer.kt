/*
 * Serializes a TrackedEvent to JSON and returns null instead of throwing when Gson fails, so
 * callers must handle a missing result.
 */
package garteto.events

import com.google.gson.Gson
import garteto.Bi.TrackedEvent
import garteto.Oi.ModelSerializer

/**
 * Serialization helper of [TrackedEvent]
 */
internal class EventSerializer(private val gson: Gson) : ModelSerializer<TrackedEvent> {
    override fun serialize(model: TrackedEvent): String? = try {
        gson.toJson(model, TrackedEvent::class.java)
    } catch (e: Throwable) {
        null
    }
}
