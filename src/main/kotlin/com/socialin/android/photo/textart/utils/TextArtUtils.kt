/*
 * Prepares a fill paint and a stroke paint for drawing text art from one style, scaling its sizes
 * by screen density.
 */
package com.socialin.android.photo.textart.utils

import android.content.Context
import android.graphics.Paint
import com.socialin.android.photo.textart.TextArtStyle

object TextArtUtils {
    /** Sets up the drawing's text paints from [style]: [textPaint] fills the letters, [strokePaint] outlines them. */
    @JvmStatic
    fun initTextArtForDrawing(context: Context, style: TextArtStyle, textPaint: Paint, strokePaint: Paint) {
        val density = context.resources.displayMetrics.density
        textPaint.isAntiAlias = true
        textPaint.style = Paint.Style.FILL
        textPaint.color = style.fillColor
        // Sizes are scaled by density: textSize 20 at density 2 gives 40 px.
        textPaint.textSize = style.textSize * density
        // Copies every setting of the fill paint first, so the order matters: style, colour and
        // width must be overridden after.
        strokePaint.set(textPaint)
        strokePaint.style = Paint.Style.STROKE
        strokePaint.color = style.strokeColor
        strokePaint.strokeWidth = style.strokeWidth * density
    }
}
