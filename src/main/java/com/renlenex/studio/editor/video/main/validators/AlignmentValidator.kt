/*
 * Flags a layer as premium when the premium check passes for its content type and its image
 * contents set an alignment mode. The ValidationData matching the content type is chosen from the
 * constructor arguments and stored in the inherited data field, and then the base isPremium() is
 * combined with the alignment test. Text and sticker layers always end up false.
 */
package com.renlenex.studio.editor.video.main.validators

import com.renlenex.media.transcoder.model.Layer
import com.renlenex.media.transcoder.model.LayerKey
import com.renlenex.studio.editor.video.modelnew.AlignmentAttr
import com.renlenex.studio.editor.video.modelnew.ImageContents
import com.renlenex.studio.editor.video.modelnew.StickerContents
import kotlin.Pair
import kotlin.collections.mapOf
import garteto.text.TextContents
import garteto.validation.ValidationData

/**
 * Keys are the simple class names, with literals as fallbacks for when simpleName is null.
 */
class AlignmentValidator(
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
        get() = "alignment"

    override suspend fun validate(layer: LayerKey): Boolean = run {
        return@run isPremium(layer)
    }

    suspend fun isPremium(layer: LayerKey): Boolean = run {
        // Assigned before isPremium() below is called; content of any other type throws, so no
        // result is returned for it.
        data =
            when ((layer as Layer).contents) {
                is TextContents -> textData
                is StickerContents -> stickerData
                is ImageContents -> imageData
                else -> throw IllegalArgumentException("Invalid type of content: ${layer.contents::class.simpleName}")
            }
        val hasAlignment = when (val layerContent = layer.contents) {
            is ImageContents -> with(layerContent.alignment) {
                // Null alignment gives false; for example, primary NONE with secondary set to any
                // other mode gives true.
                return@with this?.run { primaryMode != AlignmentAttr.Mode.NONE || secondaryMode != AlignmentAttr.Mode.NONE || tertiaryMode != AlignmentAttr.Mode.NONE } ?: return@with false
            }
            else -> false
        }
        // isPremium() is still evaluated even when hasAlignment is false.
        return@run isPremium() && hasAlignment
    }
}
