/*
 * Flags a layer as premium when the premium check passes for its content type and its blend mode
 * differs from noBlendMode. As in the alignment check, the content type picks which ValidationData
 * is stored in data before the base isPremium() is called.
 */
package com.renlenex.studio.editor.video.main.validators

import com.renlenex.media.transcoder.model.Layer
import com.renlenex.media.transcoder.model.LayerKey
import com.renlenex.studio.blend.Blend
import com.renlenex.studio.editor.video.modelnew.ImageContents
import com.renlenex.studio.editor.video.modelnew.StickerContents
import kotlin.Pair
import kotlin.collections.mapOf
import garteto.text.TextContents
import garteto.validation.ValidationData

class BlendValidator(
    val textData: ValidationData,
    val stickerData: ValidationData,
    val imageData: ValidationData
) :
    TrackValidator(
        mapOf(
            Pair(TextContents::class.simpleName ?: "TextContents", textData),
            Pair(StickerContents::class.simpleName ?: "StickerContents", stickerData),
            Pair(ImageContents::class.simpleName ?: "ImageContents", imageData)
        )
    ) {
    override val typeName: String
        get() = "blend"

    override suspend fun validate(layer: LayerKey): Boolean = run {
        return@run isPremium(layer)
    }

    suspend fun isPremium(layer: LayerKey): Boolean = run {
        // Must be set before isPremium() below; unknown content types throw
        // IllegalArgumentException.
        data =
            when ((layer as Layer).contents) {
                is TextContents -> textData
                is StickerContents -> stickerData
                is ImageContents -> imageData
                else -> throw IllegalArgumentException("Invalid type of content: ${layer.contents::class.simpleName}")
            }
        // Example: a text layer whose blendMode equals noBlendMode returns false whatever
        // isPremium() says.
        return@run isPremium() && layer.blendMode != noBlendMode
    }

    companion object {
        /**
         * Shared by all instances and exposed as a static field; it is whatever Blend.blendModes
         * returns for -1.
         */
        @JvmField
        val noBlendMode = Blend.blendModes[-1]
    }
}
