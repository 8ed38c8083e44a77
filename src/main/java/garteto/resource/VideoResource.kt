/*
 * Describes a video resource that holds only an id and a location, with its type fixed to VIDEO.
 */
package garteto.resource

import com.renlenex.media.primitives.ResourceId
import com.renlenex.media.primitives.enums.ResourceType
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.renlenex.media.primitives.resource.VideoResource")
class VideoResource constructor(
    override val id: ResourceId,
    override val location: String
) : Resource() {
    /**
     * The type is always encoded, so ResourceSerializer can choose VideoResource from the "type"
     * key.
     */
    @EncodeDefault
    override val type: ResourceType = ResourceType.VIDEO
}
