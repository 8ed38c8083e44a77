package com.renlenex.studio.editor.tools.addobjects.items

import com.renlenex.studio.blend.Blend
import java.util.UUID

/** An object added over the picture in the editor (a text, a callout, a sticker...). */
abstract class Item {
    /** The id of the layer that the item is saved as. */
    var id: String = UUID.randomUUID().toString()

    /** Opacity 0–255. */
    var alpha = 255

    open fun setOpacity(opacity: Int) {
        alpha = opacity
    }

    var isHidden = false
    open var isLocked = false

    /** The item's place on the canvas: centre, rotation in degrees, scale (negative when flipped). */
    open val transform = Transform()

    /** Index into Blend.blendModes; -1 is no blending. */
    var blendModeKey = -1

    /** The name of the item's blend mode, or null with no blending. */
    fun blendModeName(): String? = Blend.blendModes[blendModeKey]?.name
}
