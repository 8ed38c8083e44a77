package com.renlenex.create.selection.factory

import android.graphics.Bitmap
import garteto.values.ImageValue

/** Loads an effect by its [descriptor] on the source bitmap, which is its input image. */
abstract class SourceEffectLoader(private val source: Bitmap, private val descriptor: String) : EffectLoader() {
    override fun getInputImage(): ImageValue = ImageValue.of { source }

    override fun getSourceBitmap(): Bitmap = source

    override fun getEffectDescriptor(): String = descriptor
}

/**
 * These loaders differ only in the descriptor they pass. A new style needs only a subclass with
 * its own descriptor.
 */
class AiEnhanceEffectLoader(source: Bitmap) : SourceEffectLoader(source, "ai_enhance")

class CartoonEffectLoader(source: Bitmap) : SourceEffectLoader(source, "cartoon")

class GlitterEffectLoader(source: Bitmap) : SourceEffectLoader(source, "glitter")
