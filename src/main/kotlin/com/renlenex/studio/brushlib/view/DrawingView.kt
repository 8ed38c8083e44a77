package com.renlenex.studio.brushlib.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import com.renlenex.studio.brushlib.util.PremiumActionType
import garteto.drawing.TouchHandler
import garteto.layer.Layer

/** Where the canvas stands on screen: its zoom [scale] and offset; maps points between screen and canvas. */
class Camera {
    val matrix = Matrix()
    val scale: Float get() = FloatArray(9).also { matrix.getValues(it) }[Matrix.MSCALE_X]

    fun mapToCanvas(src: PointF, dst: PointF) {
        val inverse = Matrix().also { matrix.invert(it) }
        val point = floatArrayOf(src.x, src.y)
        inverse.mapPoints(point)
        dst.set(point[0], point[1])
    }

    fun mapToScreen(rect: RectF) {
        matrix.mapRect(rect)
    }
}

/** A colour mode of the drawing, by its key. */
class ColorMode(val current: Entry) {
    class Entry(val key: String)
}

/** The drawing's state: its colour mode, and the premium actions used on each layer (by layer id). */
class DrawingState(val colorMode: ColorMode?) {
    val premiumActions = HashMap<String, MutableSet<PremiumActionType>>()

    fun trackPremiumAction(layer: Layer, type: PremiumActionType) {
        premiumActions.getOrPut(layer.id) { HashSet() }.add(type)
    }
}

/** The drawing view: shows its layers through the [camera] and hands touches to the current tool's handler. */
class DrawingView(context: Context, val state: DrawingState, val layers: List<Layer>) : View(context) {
    val camera = Camera()
    var selectedLayer: Layer = layers.last()
    var touchHandler: TouchHandler? = null

    fun invalidateArea(rect: RectF) {
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        touchHandler?.onTouchEvent(event)
        return true
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        canvas.concat(camera.matrix)
        for (layer in layers) {
            touchHandler?.drawUnderLayer(canvas, layer)
            if (layer.isVisible) layer.bitmap?.let { canvas.drawBitmap(it, 0f, 0f, null) }
            touchHandler?.drawOverLayer(canvas, layer)
        }
        canvas.restore()
    }

    companion object {
        /** How far, in screen pixels, a finger moves before it draws. */
        const val TOUCH_SLOP = 8f
    }
}
