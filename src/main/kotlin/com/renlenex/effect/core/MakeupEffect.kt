package com.renlenex.effect.core

import android.graphics.Bitmap
import com.renlenex.picore.rendering.MakeupRenderer

/** A makeup effect by name: its "color" laid over the image at its "fade" percent (default 100). */
class MakeupEffect(val name: String) {
    val params = mutableMapOf<String, Any>()

    fun render(source: Bitmap): Bitmap {
        // Without a color nothing is drawn, and the source itself comes back.
        val color = params["color"] ?: return source
        // A fade that isn't a number counts as 100.
        return MakeupRenderer.render(source, MakeupRenderer.parseColor(color), (params["fade"] as? Number)?.toInt() ?: 100)
    }

    object Params {
        fun set(effect: MakeupEffect, type: EffectType, key: String, value: Any) {
            if (type == EffectType.MAKEUP) effect.params[key] = value
        }
    }
}
