/*
 * Base type for media resources, with a JSON serializer that picks the concrete subclass when
 * decoding. Equality, hashing and toString use only id, location and type, and toString renders
 * JSON through defaultJson. ResourceSerializer reads the object's "type" string, matches it to a
 * ResourceType name and hands decoding to that subclass's serializer.
 */
package garteto.resource

import com.renlenex.media.primitives.ResourceId
import com.renlenex.media.primitives.enums.ResourceType
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import garteto.serialization.defaultJson

@Serializable(with = Resource.Companion.ResourceSerializer::class)
abstract class Resource {
    abstract val id: ResourceId
    abstract val location: String

    abstract val type: ResourceType

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requiring the same runtime class keeps equals symmetric between subclasses.
        // PhotoResource width and height are not compared, so two photos that differ only in size
        // are equal.
        if (javaClass != other?.javaClass) return false

        other as Resource

        if (id != other.id) return false
        if (location != other.location) return false
        if (type != other.type) return false

        return true
    }

    final override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + location.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    final override fun toString(): String {
        return defaultJson.encodeToString(serializer(), this)
    }

    companion object {
        object ResourceSerializer :
            JsonContentPolymorphicSerializer<Resource>(Resource::class) {
            // Picks the concrete serializer from the "type" field of the JSON object.
            override fun selectDeserializer(element: JsonElement): DeserializationStrategy<out Resource> {
                val type = element.jsonObject["type"]?.jsonPrimitive?.content
                val resourceType = ResourceType.entries.find {
                    // Only the incoming string is uppercased, so "photo" and "Photo" both match
                    // PHOTO.
                    it.name == type.orEmpty().uppercase()
                }
                // Unmatched strings, and ResourceType entries with no branch here, end in a
                // SerializationException.
                return when (resourceType) {
                    ResourceType.PHOTO -> PhotoResource.serializer()
                    ResourceType.FONT -> FontResource.serializer()
                    ResourceType.SVG -> SVGResource.serializer()
                    ResourceType.VIDEO -> VideoResource.serializer()
                    ResourceType.AUDIO -> AudioResource.serializer()
                    else -> throw SerializationException("Unknown Resource type: $type")
                }
            }
        }
    }
}
