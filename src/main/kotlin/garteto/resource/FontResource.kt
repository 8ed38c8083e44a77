/*
 * Describes a font file for serialization: its id and location, with its type always FONT.
 */
package garteto.resource

import com.renlenex.media.primitives.ResourceId
import com.renlenex.media.primitives.enums.ResourceType
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.renlenex.media.primitives.resource.FontResource")
class FontResource(
    override val id: ResourceId,
    override val location: String
) : Resource() {
    /**
     * EncodeDefault keeps the type in the encoded output, even though it equals the property's
     * default.
     */
    @EncodeDefault
    override val type: ResourceType = ResourceType.FONT
}
