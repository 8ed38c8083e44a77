/*
 * Draws a block of wrapped text onto a canvas as one item of a blooper scene, and formats clip
 * durations as minutes and seconds. The constructor builds a `StaticLayout` once and measures it
 * to set the renderer's width and height. `updateParams` then moves the item and changes its alpha
 * and blur. `draw` reads the current params on every call, translating to the offset and scaling
 * about the text's center. The paint is shared by the layout and by `updateParams`, so changes to
 * it show on the next draw.
 */
package com.renlenex.video.blooper.blooperRenderers

import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.text.StaticLayout
import android.text.TextPaint
import com.tokens.typography.api.FontWights
import com.tokens.typography.api.Typography
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import garteto.dimension.dp
import garteto.math.MathHelper
import garteto.typography.TypographyModel
import garteto.typography.applyTo

internal class BETextRenderer(
    text: String,
    typography: Typography,
    maxWidth: Float,
    var params: BETextItemParams
) : BaseRenderer<BETextRenderer.BETextItemParams>() {

    private val layout: StaticLayout
    private val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.LEFT
        // The color is set only here; `updateParams` leaves it as it is, so a new `regularColor`
        // has no effect after construction.
        color = params.regularColor
        applyTo(TypographyModel(typography, FontWights.SEMI_BOLD))
        // Alpha is set after the color because setting a color also overwrites the paint's alpha.
        alpha = params.alpha
        // The blur value is scaled by 50 to give the filter radius; zero or a negative value means
        // no mask filter.
        maskFilter = if (params.blur > 0f) {
            BlurMaskFilter(params.blur * 50f, BlurMaskFilter.Blur.NORMAL)
        } else {
            null
        }
    }

    init {
        offsetX = params.left
        offsetY = params.top
        // Lines wrap at `maxWidth` in whole pixels, and 8dp of extra spacing is added between
        // lines.
        layout = StaticLayout.Builder.obtain(
            // Upper-cases the first character of the text.
            if (text.isNotEmpty()) text.replaceFirst(text[0], text[0].uppercaseChar()) else text,
            0, text.length, paint, maxWidth.toInt()
        )
            .setLineSpacing(8f.dp, 1f)
            .build()

        // The width is that of the widest line, not `maxWidth`; for example, lines of 120 and 180
        // pixels give a width of 180.
        width = layout.run { (0 until lineCount).fold(0f) { widest, line -> Math.max(widest, getLineWidth(line)) } }
        height = layout.height.toFloat()
    }

    /**
     * Changes the offset, alpha and blur together; the scale needs no paint update because `draw`
     * reads it from `params`.
     */
    fun updateParams(params: BETextItemParams) {
        offsetX = params.left
        offsetY = params.top
        this.params = params
        paint.alpha = params.alpha
        if (params.blur > 0) {
            paint.maskFilter = BlurMaskFilter(params.blur * 50f, BlurMaskFilter.Blur.NORMAL)
        } else {
            paint.maskFilter = null
        }
    }

    override fun draw(canvas: Canvas) {
        // Saving and restoring keeps the translate and scale from leaking into later drawing on
        // the same canvas.
        val saveCount = canvas.save()
        canvas.translate(offsetX, offsetY)
        // The pivot is in local coordinates after the translate, so a 200×40 layout scales about
        // (100, 20).
        canvas.scale(params.scale, params.scale, width * 0.5f, height * 0.5f)
        layout.draw(canvas)
        canvas.restoreToCount(saveCount)
    }

    internal data class BETextItemParams(
        val left: Float,
        val top: Float,
        val regularColor: Int,
        val scale: Float,
        val blur: Float,
        val alpha: Int
    ) : BaseRenderer.Params() {
        /**
         * This constructor defaults to top 0, scale 1, no blur and full alpha 255.
         */
        constructor(left: Float, regularColor: Int) : this(left, 0f, regularColor, 1f, 0f, 255)
    }

    companion object TimeFormatter {

        /**
         * UTC keeps the device's offset from shifting the time; `m` is minute-in-hour, so an hour
         * or more drops the hours, and 3,600,000 ms prints "0:00".
         */
        private val format = SimpleDateFormat("m:ss", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }

        // Rounds the duration to whole seconds before formatting it.
        fun formatDuration(millis: Long): String =
            format.format(Date(MathHelper.roundSeconds(millis / 1000f) * 1000))

    }
}
