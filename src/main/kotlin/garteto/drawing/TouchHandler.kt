package garteto.drawing

import android.graphics.Canvas
import android.view.MotionEvent
import com.renlenex.studio.brushlib.input.TouchResponse
import garteto.layer.Layer

/** A drawing tool's touch input on the drawing view; it may draw its own marks under or over a layer. */
abstract class TouchHandler {
    /**
     * Marks drawn here sit beneath the layer's pixels, and drawOverLayer's sit above them.
     */
    abstract fun drawUnderLayer(canvas: Canvas, layer: Layer)
    abstract fun drawOverLayer(canvas: Canvas, layer: Layer)
    abstract fun reset()
    abstract fun onTouchEvent(motionEvent: MotionEvent): TouchResponse
}
