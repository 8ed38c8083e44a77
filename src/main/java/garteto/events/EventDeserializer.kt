package garteto.events

import com.google.gson.Gson

/**
 * Deserialization helper of [TrackedEvent] from json
 */
internal class EventDeserializer(val gson: Gson)
