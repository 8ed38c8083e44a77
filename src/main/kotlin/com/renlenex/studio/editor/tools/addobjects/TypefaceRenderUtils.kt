package com.renlenex.studio.editor.tools.addobjects

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface

/** Tells typefaces apart by how they draw: a sample text is rendered with each and the pictures compared. */
object TypefaceRenderUtils {
    private const val SAMPLE = "AaBbGg"

    fun renderSample(typeface: Typeface): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.typeface = typeface
            textSize = 48f
            color = Color.BLACK
        }
        // Text size 48 is drawn at baseline 48 on 256 x 64. Only what fits is compared, so
        // typefaces that differ only beyond that area read as the same.
        val bitmap = Bitmap.createBitmap(256, 64, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).drawText(SAMPLE, 4f, 48f, paint)
        return bitmap
    }

    /**
     * sameAs compares size, config and every pixel.
     */
    fun bitmapsDiffer(first: Bitmap, second: Bitmap): Boolean = !first.sameAs(second)
}
