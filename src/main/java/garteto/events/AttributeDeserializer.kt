package garteto.events

import com.google.gson.Gson

/**
 * Deserialization helper of [Attribute] from json
 */
internal class AttributeDeserializer(val gson: Gson)
