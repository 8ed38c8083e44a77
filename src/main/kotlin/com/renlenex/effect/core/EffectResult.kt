package com.renlenex.effect.core

import android.graphics.Bitmap
import com.renlenex.picore.x.value.virtual.RXVirtualImageARGB8

/** What running an effect gave. */
class EffectResult(val state: State) {

    sealed class State {
        /** The effect from [effectUrl] run over the whole of the input's image. */
        class Processed(val effectUrl: String, val image: RXVirtualImageARGB8) : State() {
            /** The input's image with this one laid over it where [mask] is opaque. */
            fun applyMask(mask: Bitmap, input: EffectEntity.Smooth): RXVirtualImageARGB8 {
                val width = input.bitmap.width
                val height = input.bitmap.height
                // Effect image and mask are read at the input's size; if either is smaller,
                // getPixels throws.
                val from = IntArray(width * height).also { input.bitmap.getPixels(it, 0, width, 0, 0, width, height) }
                val to = IntArray(width * height).also { image.bitmap.getPixels(it, 0, width, 0, 0, width, height) }
                val alpha = IntArray(width * height).also { mask.getPixels(it, 0, width, 0, 0, width, height) }
                for (i in from.indices) {
                    // The mask's alpha (0..255) is the weight: 0 keeps the input and 255 takes the
                    // effect.
                    val weight = alpha[i] ushr 24
                    // The input's own alpha is kept.
                    var p = from[i] and -0x1000000
                    for (shift in intArrayOf(16, 8, 0)) {
                        val c = (from[i] shr shift) and 255
                        // Linear blend per channel: input 100, effect 200 and weight 128 give 100
                        // + 100 * 128 / 255 = 150.
                        p = p or ((c + (((to[i] shr shift) and 255) - c) * weight / 255) shl shift)
                    }
                    from[i] = p
                }
                return RXVirtualImageARGB8(Bitmap.createBitmap(from, width, height, Bitmap.Config.ARGB_8888))
            }
        }

        class Failed(val error: Throwable) : State()

        class Rendered(val image: RXVirtualImageARGB8?, val cached: Boolean) : State()
    }

    sealed class ImageResult : State() {
        /** The image after the effect; [changed] when it differs from the input. */
        class Changed(val image: RXVirtualImageARGB8?, val changed: Boolean) : ImageResult()
    }
}
