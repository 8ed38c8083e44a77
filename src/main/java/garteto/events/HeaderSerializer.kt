/*
 * Serializes a SessionHeader to JSON; any Throwable from Gson yields null, and Gson leaves out the
 * transient hash field.
 */
package garteto.events

import com.google.gson.Gson
import garteto.Oi.ModelSerializer

/**
 * Serialization helper of [SessionHeader]
 */
internal class HeaderSerializer(private val gson: Gson) : ModelSerializer<SessionHeader> {
    override fun serialize(model: SessionHeader): String? = try {
        gson.toJson(model, SessionHeader::class.java)
    } catch (e: Throwable) {
        null
    }
}
