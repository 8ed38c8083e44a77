package com.renlenex.studio.editor.tool.shape_mask

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.view.View

/** The shape-mask tool's picture, [imageBitmap] drawn from [srcRect] into [dstRect] of the view. */
class ShapeMaskView(context: Context, val imageBitmap: Bitmap) : View(context) {
    val srcRect = RectF()
    /**
     * Starts as the whole bitmap at 1:1, while srcRect starts empty.
     */
    val dstRect = RectF(0f, 0f, imageBitmap.width.toFloat(), imageBitmap.height.toFloat())
    val pointMatrix = Matrix()
    /**
     * Sized for one x, y pair.
     */
    val pointBuffer = FloatArray(2)
}
