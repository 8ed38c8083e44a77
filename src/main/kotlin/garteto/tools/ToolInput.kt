package garteto.tools

import com.renlenex.editor.domain.entity.online.OnlineTool
import com.renlenex.effect.core.EffectEntity
import com.renlenex.picore.x.value.virtual.RXVirtualImageARGB8

/** An effect with the parameters that a look sets on it. */
class EffectEntityResult(val effect: EffectEntity, val params: Map<String, Any>)

/** What a look's tool runs on: the [image] that it works on, then the tool's own settings. */
sealed class ToolInput(image: RXVirtualImageARGB8) {
    /**
     * Replaced only by attach. The subclasses' settings are fixed at construction.
     */
    var image = image
        private set

    /** The tool works on [image] from now on. */
    fun attach(image: RXVirtualImageARGB8) {
        this.image = image
    }

    class Online(image: RXVirtualImageARGB8, val tools: List<OnlineTool>, val effectValue: Int?) : ToolInput(image)

    class Effects(image: RXVirtualImageARGB8, val effects: List<EffectEntityResult>) : ToolInput(image)

    class Smooth(image: RXVirtualImageARGB8, val effect: EffectEntity.Smooth) : ToolInput(image)
}
