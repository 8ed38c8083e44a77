/*
 * Checks the premium validators, which take one ValidationData per contents type (text, sticker,
 * image) and answer whether a layer uses a premium feature. A layer counts only when its contents
 * type is marked premium and the feature is actually used. Contents of any other type make
 * validate throw.
 */
package com.renlenex.studio.editor.video.main.validators

import com.renlenex.media.transcoder.model.Layer
import com.renlenex.picore.rendering.BlendMode
import com.renlenex.studio.editor.video.modelnew.AlignmentAttr
import com.renlenex.studio.editor.video.modelnew.ImageContents
import com.renlenex.studio.editor.video.modelnew.StickerContents
import garteto.contents.LayerContents
import garteto.text.TextContents
import garteto.validation.ValidationData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PremiumValidatorsTest {
    private val premium = ValidationData(true)
    private val free = ValidationData(false)

    @Test
    fun blendIsPremiumOnlyForABlendedLayerOfAPremiumContentsType() = runBlocking {
        // Stickers are the only free type here, so a blended sticker layer still validates as
        // false.
        val validator = BlendValidator(textData = premium, stickerData = free, imageData = premium)
        assertEquals(BlendMode.NORMAL, BlendValidator.noBlendMode)
        assertTrue(validator.validate(Layer(TextContents(), BlendMode.MULTIPLY)))
        assertFalse(validator.validate(Layer(TextContents(), BlendMode.NORMAL)))
        assertFalse(validator.validate(Layer(StickerContents(), BlendMode.SCREEN)))
        assertTrue(validator.validate(Layer(ImageContents(), BlendMode.SCREEN)))
    }

    @Test
    fun alignmentCountsOnlyForImagesWithSomeModeSet() = runBlocking {
        val validator = AlignmentValidator(textData = premium, stickerData = premium, imageData = premium)
        // Text is marked premium yet validates false, because alignment is only checked on image
        // contents.
        assertFalse(validator.validate(Layer(TextContents())))
        assertFalse(validator.validate(Layer(ImageContents(null))))
        // A default AlignmentAttr validates false just like a null one. Setting a single mode,
        // even only the tertiary one, makes it count.
        assertFalse(validator.validate(Layer(ImageContents(AlignmentAttr()))))
        assertTrue(validator.validate(Layer(ImageContents(AlignmentAttr(tertiaryMode = AlignmentAttr.Mode.CENTER)))))
        val freeImages = AlignmentValidator(textData = premium, stickerData = premium, imageData = free)
        assertFalse(freeImages.validate(Layer(ImageContents(AlignmentAttr(primaryMode = AlignmentAttr.Mode.START)))))
    }

    @Test
    fun otherContentsAreRejected() {
        val validator = BlendValidator(premium, premium, premium)
        assertThrows(IllegalArgumentException::class.java) {
            // validate suspends, so runBlocking runs it inside the assertThrows lambda and lets
            // the IllegalArgumentException reach the assertion.
            runBlocking { validator.validate(Layer(object : LayerContents() {})) }
        }
    }
}
