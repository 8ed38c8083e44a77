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
    /**
     * Reads only the X scale entry; with rotation in the matrix this is not the pure zoom.
     */
    val scale: Float get() = FloatArray(9).also { matrix.getValues(it) }[Matrix.MSCALE_X]

    fun mapToCanvas(src: PointF, dst: PointF) {
        // If the matrix cannot be inverted, invert leaves inverse as identity and the point comes
        // back unchanged.
        val inverse = Matrix().also { matrix.invert(it) }
        val point = floatArrayOf(src.x, src.y)
        inverse.mapPoints(point)
        dst.set(point[0], point[1])
    }

    /**
     * Maps in place: rect is overwritten with its bounds on screen.
     */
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
    /**
     * Keyed by layer id; each layer's set is created on its first tracked action, and a repeated
     * action is kept once.
     */
    val premiumActions = HashMap<String, MutableSet<PremiumActionType>>()
    val resources = Resources()
    /** The project's folder on the device. */
    lateinit var projectFiles: ProjectFiles

    /** Where the drawing's resources came from. */
    class Resources {
        var sourceContainerHolder: com.renlenex.studio.brushlib.util.DrawingResourceSourceContainerHolder? = null
    }

    class ProjectFiles(val directory: androidx.documentfile.provider.DocumentFile)

    fun trackPremiumAction(layer: Layer, type: PremiumActionType) {
        premiumActions.getOrPut(layer.id) { HashSet() }.add(type)
    }
}

/** The drawing view: shows its layers through the [camera] and hands touches to the current tool's handler. */
class DrawingView(context: Context, val state: DrawingState, val layers: List<Layer>) : View(context) {
    val camera = Camera()
    /**
     * Starts on the top layer; layers must not be empty, or last() throws.
     */
    var selectedLayer: Layer = layers.last()
    var touchHandler: TouchHandler? = null
    private var mode = EditingMode.BRUSH
    /**
     * May be null; BrushHistory keys its picks by this value too, null included.
     */
    private var drawMode: DrawingMode? = DrawingMode.DRAW
    val editingMode: EditingMode get() = mode
    val drawingMode: DrawingMode? get() = drawMode
    val shapeOverlayController = OverlayController()
    val imageOverlayController = OverlayController()
    val textOverlayController = TextOverlayController()
    val brushController = BrushController()
    val brushHistory = BrushHistory()

    /** What a touch edits: brush strokes, or a shape, image or text overlay. */
    enum class EditingMode { BRUSH, SHAPE, IMAGE, TEXT }

    /** Whether the brush draws, erases or smudges. */
    enum class DrawingMode { DRAW, ERASE, SMUDGE }

    fun setEditingMode(mode: EditingMode) {
        this.mode = mode
        // Redraws at once, while setDrawingMode does not.
        invalidate()
    }

    fun setDrawingMode(mode: DrawingMode?) {
        drawMode = mode
    }

    /** An overlay being placed on the drawing; its state is saved and restored with the screen. */
    class OverlayController {
        /**
         * Only restoreState changes it.
         */
        var state: android.os.Bundle? = null
            private set

        fun restoreState(state: android.os.Bundle?) {
            this.state = state
        }
    }

    /** The text overlay: its text, how it is laid and its look, set up in its paints. */
    class TextOverlayController {
        var style: com.renlenex.studio.brushlib.textart.DrawTextStyle? = null
        var text: String? = null
        var styleData: com.socialin.android.photo.textart.TextArtStyle? = null
        var isFontPremium = false
        var textPaint: android.graphics.Paint? = null
        var strokePaint: android.graphics.Paint? = null

        fun applyText(
            text: String?, textPaint: android.graphics.Paint, strokePaint: android.graphics.Paint,
            style: com.renlenex.studio.brushlib.textart.DrawTextStyle?, styleData: com.socialin.android.photo.textart.TextArtStyle?,
            isFontPremium: Boolean,
        ) {
            this.text = text
            this.textPaint = textPaint
            this.strokePaint = strokePaint
            this.style = style
            this.styleData = styleData
            this.isFontPremium = isFontPremium
        }
    }

    /** How long each brush (by id) and the eraser were used, for the analytics. */
    class BrushController {
        var eraserTime: HashMap<*, *> = HashMap<Int, Long>()
        var brushTime: HashMap<*, *> = HashMap<Int, Long>()
    }

    /** The brush picked last for drawing and for erasing. */
    class BrushHistory {
        private val selected = HashMap<DrawingMode?, Int>()

        fun setSelectedBrush(id: Int, mode: DrawingMode?) {
            // One brush per mode: a later pick replaces the earlier one.
            selected[mode] = id
        }

        /**
         * 0 when no brush was picked for that mode.
         */
        fun getSelectedBrushId(mode: DrawingMode?): Int = selected[mode] ?: 0
    }

    fun invalidateArea(rect: RectF) {
        // Redraws the whole view; rect does not narrow it.
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Always claims the event, even with no handler, so the rest of the gesture keeps coming
        // to this view.
        touchHandler?.onTouchEvent(event)
        return true
    }

    override fun onDraw(canvas: Canvas) {
        // The camera matrix applies only until restore, so nothing drawn later is zoomed.
        canvas.save()
        canvas.concat(camera.matrix)
        for (layer in layers) {
            // The handler draws under and over each layer, so its preview sits at that layer's
            // place in the stack.
            touchHandler?.drawUnderLayer(canvas, layer)
            // Hidden layers and layers without a bitmap are skipped, but the handler still draws
            // around them.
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
