package com.renlenex.effect.core

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

/** An effect tile's thumbnail: where it comes from, or that there is none yet or none at all. */
sealed class EffectThumb {
    object Placeholder : EffectThumb()
    object Unavailable : EffectThumb()
    object None : EffectThumb()
    class BitmapThumb(val bitmap: Bitmap) : EffectThumb()
    class DrawableThumb(val drawable: Drawable) : EffectThumb()
    class DrawableResThumb(val resId: Int) : EffectThumb()
    class UrlThumb(val url: String) : EffectThumb()
}
