/*
 * Describes a photo resource with an id, a location, and a width and height that default to zero,
 * with its type fixed to PHOTO.
 */
package garteto.resource

import com.renlenex.media.primitives.ResourceId
import com.renlenex.media.primitives.enums.ResourceType
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.renlenex.media.primitives.resource.PhotoResource")
class PhotoResource constructor(
    override val id: ResourceId,
    override val location: String,
    val width: Int = 0,
    val height: Int = 0
) : Resource() {
    /**
     * The type is encoded even though it equals its default, so the JSON keeps the "type" key that
     * ResourceSerializer reads.
     */
    @EncodeDefault
    override val type: ResourceType = ResourceType.PHOTO
}
