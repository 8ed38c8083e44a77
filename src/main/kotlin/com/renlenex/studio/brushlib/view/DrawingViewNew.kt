package com.renlenex.studio.brushlib.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import com.socialin.android.photo.draw.LayerStack
import garteto.layer.Layer

/** The new drawing canvas: the layers on [stack], the background at the bottom, fitted into the view; tools show overlays over it. */
class DrawingViewNew(context: Context, private val stack: LayerStack) : View(context) {
    enum class State { UNINITIALIZED, READY }

    /** An overlay that a tool draws over the canvas (a bucket fill's or a shape's preview); its listener hears of each change. */
    class OverlayController {
        var listener: (() -> Unit)? = null

        /**
         * Does nothing while no listener is set.
         */
        fun changed() = listener?.invoke()
    }

    var state = State.UNINITIALIZED
    val bucketFillOverlayController = OverlayController()
    var shapeOverlayController: OverlayController? = null

    /** An empty canvas, with no layers. */
    fun reset() {
        // Leaves state unchanged; only setBackground sets READY.
        stack.clear()
        invalidate()
    }

    /** The canvas becomes [width] by [height]: a layer of [color] with [bitmap] (when given) drawn over it to fit. */
    fun setBackground(bitmap: Bitmap?, width: Int, height: Int, color: Int) {
        // The picture is stretched to exactly width by height over the colour fill, without
        // keeping its aspect ratio.
        val background = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        bitmap?.let { Canvas(background).drawBitmap(it, null, Rect(0, 0, width, height), null) }
        // Pushed on top; layers already on the stack stay under it.
        stack.push(Layer(background))
        state = State.READY
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Draws nothing while the stack is empty or its bottom layer has no bitmap.
        val bottom = stack.layers.firstOrNull()?.bitmap ?: return
        val fit = Matrix().apply {
            // All layers use the bottom layer's fit: a 1000x500 canvas in a 500x500 view is scaled
            // by 0.5 and sits 125 px down.
            setRectToRect(RectF(0f, 0f, bottom.width.toFloat(), bottom.height.toFloat()), RectF(0f, 0f, width.toFloat(), height.toFloat()), Matrix.ScaleToFit.CENTER)
        }
        stack.layers.forEach { layer -> if (layer.isVisible) layer.bitmap?.let { canvas.drawBitmap(it, fit, null) } }
    }
}
