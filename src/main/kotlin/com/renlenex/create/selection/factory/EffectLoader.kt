package com.renlenex.create.selection.factory

import android.graphics.Bitmap
import garteto.values.ImageValue

/** Loads an effect for a selection: the image that it takes in, the bitmap that this is made from, and its descriptor. */
abstract class EffectLoader {
    abstract fun getInputImage(): ImageValue

    abstract fun getSourceBitmap(): Bitmap

    abstract fun getEffectDescriptor(): String

    companion object {
        /** Tells [callback], if there is one, that the effect could not be loaded. */
        @JvmStatic
        fun notifyFailure(callback: garteto.effectload.EffectLoadCallback?, error: Exception) {
            // With no callback, nobody is waiting and the error is dropped.
            callback?.onFailed(error)
        }
    }
}

/** The in-painting effect's loader: the source bitmap is its input image. */
class InPaintingEffectLoader(private val source: Bitmap) : EffectLoader() {
    /**
     * Wraps the same bitmap that getSourceBitmap returns.
     */
    override fun getInputImage(): ImageValue = ImageValue.of { source }

    override fun getSourceBitmap(): Bitmap = source

    override fun getEffectDescriptor(): String = "inpainting"
}
