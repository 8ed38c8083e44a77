package com.renlenex.studio.editor.tool.clone

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.View

/** The clone tool's canvas: a smaller working copy of the original image and the brush strokes over it. */
class CloneView(context: Context, val originalBitmap: Bitmap, val workingBitmap: Bitmap) : View(context) {
    /**
     * Bitmap filtering smooths the working copy when it is drawn scaled.
     */
    val bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG)
    val strokes = mutableListOf<Path>()
    var listener: CloneController? = null
    /** Whether the brush picks the source point (clone mode) rather than painting. */
    var modeEnabled = false
        private set

    fun applyMode(enabled: Boolean) {
        modeEnabled = enabled
        // Redraw so the mode change shows at once.
        invalidate()
    }

    var stateListener: Any? = null

    /** A history save is running; saves run one at a time. */
    @Volatile
    var isSaving = false

    /** The strokes drawn so far, the steps of the canvas's history. */
    val historyItems: List<Path>? get() = strokes

    /**
     * No strokes means nothing to undo.
     */
    fun hasHistory(): Boolean = strokes.isNotEmpty()

    var brush = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 10f }

    /** Draws [strokes] with [brush] onto [bitmap] through [canvas], scaled from the working copy to its size. */
    fun drawStrokes(bitmap: Bitmap, canvas: Canvas, strokes: List<Path>, brush: Paint) {
        // Saved and restored so the scale doesn't leak into later drawing on the same canvas.
        canvas.save()
        // Strokes are in working-copy coordinates: a 500x400 working copy drawn onto a 2000x1600
        // original scales them by 4.
        canvas.scale(bitmap.width.toFloat() / workingBitmap.width, bitmap.height.toFloat() / workingBitmap.height)
        strokes.forEach { canvas.drawPath(it, brush) }
        canvas.restore()
    }
}
