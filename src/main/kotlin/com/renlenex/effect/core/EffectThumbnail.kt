package com.renlenex.effect.core

import android.graphics.Bitmap

/** Where an effect tile's thumbnail comes from, or the state of loading it. */
sealed class EffectThumbnail {
    /**
     * The first four carry no image; only the From cases say where one comes from.
     */
    object Empty : EffectThumbnail()
    object Placeholder : EffectThumbnail()
    object Loading : EffectThumbnail()
    object Failed : EffectThumbnail()
    class FromBitmap(val bitmap: Bitmap) : EffectThumbnail()
    class FromUrl(val url: String) : EffectThumbnail()
    class FromResource(val resId: Int) : EffectThumbnail()
}
