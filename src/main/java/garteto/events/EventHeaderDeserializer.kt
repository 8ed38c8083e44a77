package garteto.events

import com.google.gson.Gson

/**
 * Deserialization helper of [SessionHeader] from json
 */
internal class EventHeaderDeserializer(val gson: Gson)
