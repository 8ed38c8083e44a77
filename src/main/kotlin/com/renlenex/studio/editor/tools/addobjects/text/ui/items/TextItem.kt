package com.renlenex.studio.editor.tools.addobjects.text.ui.items

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import com.renlenex.common.FontModel
import com.renlenex.studio.common.constants.SourceParam
import com.renlenex.studio.editor.tools.addobjects.items.MaskedItem
import com.socialin.android.photo.textart.TypefaceUtils

/** A text added over the picture, drawn in [typeface]; what the chooser's analytics tell of how its font was picked. */
class TextItem(var text: String) : MaskedItem() {
    /** The font and its style; [typeface] follows them on [reloadFont]. */
    class FontSettings(var font: FontModel.Font? = null, var bold: Boolean = false, var italic: Boolean = false)

    /** How the text is filled: its fill's name, and whether its gradient and which of its colours were changed. */
    class FillState {
        var isGradientColor1Changed = false
        var isGradientColor2Changed = false
        var isGradientModified = false
        private var fill: String? = null

        fun fillName(): String? = fill

        fun setFillName(name: String) {
            fill = name
        }
    }

    var fillState = FillState()
    /** The gradient's colours, as palette positions. */
    val gradientColors = intArrayOf(0, 0)

    fun setGradientStartColor(position: Int) {
        gradientColors[0] = position
    }

    fun setGradientEndColor(position: Int) {
        gradientColors[1] = position
    }

    var fontSettings = FontSettings()
    var fontModel: FontModel? = null
    var resource: FontModel.FontShopResource? = null
    /**
     * Changed only by reloadFont.
     */
    var typeface: Typeface = Typeface.DEFAULT
        private set
    var source: String = SourceParam.AUTO.value
    var isFromSearch = false
    var activeToolCount = 0
    var searchType = ""

    /** The font picked in the fonts' list: where it was picked, its position, and the resource and files it comes from. */
    var origin: String? = null
    var fontChanged = false
    var fontPosition = 0
    var resourceId: String? = null
    var fontPath: String? = null
    var packagePath: String? = null

    /** The file of the picture that fills the text as a texture, none when null. */
    class TextStyle {
        private var textureBitmapPath: String? = null

        fun getTextureBitmapPath() = textureBitmapPath

        fun setTextureBitmapPath(path: String?) {
            textureBitmapPath = path
        }
    }

    /** The text's look: its fill colour and outline colour (none when null). */
    data class Style(val color: Int = Color.WHITE, val strokeColor: Int? = null)

    /** How the texture lies over the text: its scale and opacity 0–100. */
    data class TextureSettings(val scale: Float = 1f, val opacity: Int = 100)

    val textStyle = TextStyle()
    var style = Style()
        /**
         * Changed only by applyStyle.
         */
        private set

    /** The style panel's state (its open page), kept to open it again as it was. */
    var styleState: String? = null
    var textureSettings = TextureSettings()
    var texture: Bitmap? = null
        private set

    /** Whether the text is filled with [texture]. */
    var isTextured = false
        private set

    fun applyStyle(style: Style) {
        this.style = style
    }

    fun loadTexture(context: Context?, path: String) {
        // BitmapFactory.decodeFile gives null when the file can't be decoded, and then [texture]
        // becomes null.
        texture = BitmapFactory.decodeFile(path)
    }

    fun setTextureEnabled(enabled: Boolean) {
        // Stays false without a texture, so load the texture before turning it on.
        isTextured = enabled && texture != null
    }

    /** Loads the typeface that [settings] name, in their style (the default typeface when theirs can't be had). */
    fun reloadFont(context: Context, settings: FontSettings) {
        // Bold and italic together give BOLD or ITALIC, that is 1 or 2, which is 3 (BOLD_ITALIC).
        val style = (if (settings.bold) Typeface.BOLD else 0) or (if (settings.italic) Typeface.ITALIC else 0)
        typeface = Typeface.create(settings.font?.let { TypefaceUtils.loadTypeface(context, it) } ?: Typeface.DEFAULT, style)
    }
}
