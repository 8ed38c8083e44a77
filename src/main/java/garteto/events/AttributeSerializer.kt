/*
 * Serializes an Attribute to JSON with the injected Gson, using the declared Attribute type.
 */
package garteto.events

import com.google.gson.Gson
import garteto.model.Attribute
import garteto.Oi.ModelSerializer

internal class AttributeSerializer(private val gson: Gson) : ModelSerializer<Attribute> {
    override fun serialize(model: Attribute): String = gson.toJson(model, Attribute::class.java)
}
