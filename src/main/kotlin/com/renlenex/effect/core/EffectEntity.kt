package com.renlenex.effect.core

import android.graphics.Bitmap

/** An effect that a look or a tool asks for, by kind. */
sealed class EffectEntity(val type: EffectType) {

    /** A makeup effect of a category, e.g. a lip colour. */
    class Makeup(val categoryId: String, val effectId: String, val effectName: String) : EffectEntity(EffectType.MAKEUP)

    /** Skin smoothing of [bitmap] by [value] percent. */
    class Smooth(val bitmap: Bitmap, val jsonName: String, val value: Int) : EffectEntity(EffectType.SMOOTH)
}
