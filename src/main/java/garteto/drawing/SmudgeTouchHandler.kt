/*
 * Turns single-pointer touch events into smudge strokes on the DrawingView's selected layer.
 * onTouchEvent decides when a stroke starts: at once for a stylus or mouse, and only after the
 * touch slop and 30 ms for a finger. It maps each screen position and its historical samples to
 * canvas coordinates and feeds them to addStrokePoint. addStrokePoint snapshots the layer pixels
 * into a direct buffer once per stroke and passes texture brushes to the renderer with the
 * previous and the new stroke length. finishStroke ends a stroke on lift, on a second finger or on
 * reset, records the path action and counts brush use by name. The fields carry state between
 * events, so a stroke must be created by a down or slop-passing move before points are added, and
 * clearStrokeSamples must rewind the buffer between strokes so the next stroke takes a fresh
 * snapshot.
 */
package garteto.drawing

import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent
import android.widget.Toast
import com.renlenex.studio.brushlib.brush.Brush
import com.renlenex.studio.brushlib.brush.TextureBrush
import com.renlenex.studio.brushlib.input.TouchResponse
import com.renlenex.studio.brushlib.stroke.Stroke
import com.renlenex.studio.brushlib.util.PremiumActionType
import com.renlenex.studio.brushlib.view.DrawingView
import com.renlenex.studio.videogenerator.ActionCollector
import com.renlenex.studio.videogenerator.actions.DrawPathAction
import garteto.brush.TextureStrokeParams
import garteto.guard.EditGuard
import garteto.layer.Layer
import garteto.listener.ChangeListener
import garteto.math.MathUtils
import garteto.subscription.SubscriptionFlowLauncher
import org.json.JSONException
import org.json.JSONObject
import java.nio.ByteBuffer
import java.util.HashMap
import java.util.UUID
import kotlin.math.sqrt

class SmudgeTouchHandler(val drawingView: DrawingView) : TouchHandler() {
    /**
     * Pointer id captured on ACTION_DOWN; moves and pointer-up events are matched against it, so
     * other fingers are ignored.
     */
    var activePointerId = 0
    var brush: Brush? = null
    @JvmField
    val brushUsage = HashMap<String, Int>()
    /**
     * Told true each time a point is painted and false whenever painting stops.
     */
    var callback: ChangeListener? = null
    /**
     * Canvas-space start of the current stroke, set when the stroke is created.
     */
    val canvasStart = PointF()
    /**
     * Screen density, used by computeSpeed to turn pixel distances into inches.
     */
    val densityDpi = drawingView.context.resources.displayMetrics.densityDpi
    val dirtyRect = RectF()
    /**
     * Screen-space position of the last ACTION_DOWN, used for the slop distance and as the
     * stroke's start point.
     */
    val downPoint = PointF()
    var downPressure = 0f
    var downTime: Long = 0
    /**
     * Last painted position in canvas coordinates, while lastPoint keeps the same position in
     * screen coordinates.
     */
    val lastCanvasPoint = PointF()
    /**
     * Time of the last added point; computeSpeed divides by the gap since this time.
     */
    var lastEventTime: Long = 0
    val lastPoint = PointF()
    var layerGuard: EditGuard? = null
    /**
     * True only once addStrokePoint has painted on a layer that has a bitmap; pointerDown alone
     * means a finger is down but may not be drawing yet.
     */
    var painting = false
    val params = Brush.Params()
    /**
     * True between a finger's ACTION_DOWN and the move that first passes both the slop and the 30
     * ms wait.
     */
    var pendingStart = false
    /**
     * Direct buffer holding a copy of the layer pixels taken at the first point of a stroke; it is
     * reused across strokes and dropped by resetState.
     */
    var pixelBuffer: ByteBuffer? = null
    var pointerDown = false
    var stroke: Stroke? = null
    var strokeLength = 0f

    override fun drawUnderLayer(canvas: Canvas, layer: Layer) {}
    override fun drawOverLayer(canvas: Canvas, layer: Layer) {}

    /**
     * Ends any stroke in progress before clearing state, so an interrupted stroke is still
     * recorded and counted.
     */
    override fun reset() {
        if (this.painting) {
            finishStroke()
        }
        resetState()
    }

    /**
     * Does nothing unless a brush is set and a stroke actually painted, so a tap that never passed
     * the slop records no action.
     */
    fun finishStroke() {
        val currentBrush = this.brush
        if (currentBrush != null && this.painting) {
            this.pointerDown = false
            this.painting = false
            val changeListener = this.callback
            if (changeListener != null) {
                changeListener.onChanged(false)
            }
            // The recorded action gets a copy of the brush, so later scale changes on the live
            // brush do not change it; with zoomability and a camera scale of 2, the copy gets
            // scale 0.5.
            val brushInstance = currentBrush.copy()
            if (this.params.isZoomability()) {
                brushInstance.setScale(1.0f / this.drawingView.camera.scale)
            } else {
                brushInstance.setScale(1.0f)
            }
            // The action is recorded only when a color mode is present; UUID.fromString throws
            // IllegalArgumentException if the layer id is not in UUID form.
            if (this.drawingView.state.colorMode != null) {
                val layer = this.drawingView.selectedLayer
                this.drawingView.state.trackPremiumAction(layer, PremiumActionType.SMUDGE_BRUSH)
                ActionCollector.instance.addAction(this.drawingView.context, DrawPathAction(UUID.fromString(layer.id), this.stroke, brushInstance, this.drawingView.state.colorMode.current.key, brushInstance.brushParams))
            }
            // Counts strokes per brush name, starting at 1 for a name not seen before; brushes
            // with a null name all share one key.
            val usage = this.brushUsage[currentBrush.name ?: ""]
            if (usage != null) {
                this.brushUsage.put(currentBrush.name ?: "", usage + 1)
            } else {
                this.brushUsage.put(currentBrush.name ?: "", 1)
            }
            // dirtyRect was already mapped to screen coordinates by the last addStrokePoint call.
            this.drawingView.invalidateArea(this.dirtyRect)
        }
    }

    /**
     * Gives speed in inches per second: pixels divided by dpi are inches, and 1000 over
     * milliseconds is per second. For example, at 160 dpi a move of 3 px across and 4 px down (5
     * px) in 10 ms gives 1000/160 * 5 / 10 = 3.125. Equal times make the float division give
     * Infinity or NaN.
     */
    fun computeSpeed(eventTime: Long, x: Float, y: Float): Float {
        return (1000.0f / this.densityDpi.toFloat() * sqrt((x - this.lastPoint.x) * (x - this.lastPoint.x) + (y - this.lastPoint.y) * (y - this.lastPoint.y))) / (eventTime - this.lastEventTime).toFloat()
    }

    /**
     * Releases the pixel snapshot, so the next stroke allocates and fills a new buffer.
     */
    fun resetState() {
        val buffer = this.pixelBuffer
        if (buffer != null) {
            buffer.clear()
            this.pixelBuffer = null
        }
        this.painting = false
        val changeListener = this.callback
        if (changeListener != null) {
            changeListener.onChanged(false)
        }
        this.pointerDown = false
    }

    /**
     * Copies the usage counts into JSON; a key that put rejects is logged and skipped, and the
     * other keys are still written.
     */
    fun getBrushUsage(): JSONObject {
        val json = JSONObject()
        for (key in this.brushUsage.keys) {
            try {
                json.put(key, this.brushUsage[key])
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return json
    }

    /**
     * Adds a point only when a stroke exists, the edit guard is absent or allows editing, and the
     * selected layer has a bitmap; otherwise the call does nothing.
     */
    fun addStrokePoint(x: Float, y: Float, eventTime: Long, pressure: Float, speed: Float) {
        if (this.stroke != null) {
            val editGuard = this.layerGuard
            if (editGuard == null || editGuard.canEdit()) {
                val layer = this.drawingView.selectedLayer
                val bitmap = layer.bitmap
                if (bitmap != null) {
                    this.stroke?.addPoint(x, y, speed, pressure)
                    val canvas = layer.canvas
                    this.painting = true
                    val changeListener = this.callback
                    if (changeListener != null) {
                        changeListener.onChanged(true)
                    }
                    // The buffer size is rowBytes times height, for example 4000 row bytes by 800
                    // rows gives 3,200,000 bytes.
                    if (this.pixelBuffer == null) {
                        this.pixelBuffer = ByteBuffer.allocateDirect(bitmap.rowBytes * bitmap.height)
                    }
                    // The layer pixels are copied only while the buffer is still at its start
                    val buffer = this.pixelBuffer
                    // Bitmap.copyPixelsToBuffer advances the buffer position, so later points skip
                    // the copy until clearStrokeSamples rewinds it to zero.
                    if (buffer != null && buffer.position() == 0) {
                        bitmap.copyPixelsToBuffer(buffer)
                    }
                    // The renderer gets the stored length from the previous point and the stroke's
                    // new length, and then the new length is stored for the next call.
                    val currentStrokeLength = this.stroke?.length ?: 0.0f
                    val currentBrush = this.brush
                    if (currentBrush is TextureBrush) {
                        SubscriptionFlowLauncher.launch(currentBrush.renderer, this.stroke, this.pixelBuffer, TextureStrokeParams(currentBrush, this.strokeLength, this.dirtyRect, currentStrokeLength, canvas, bitmap.width))
                    }
                    this.strokeLength = currentStrokeLength
                    this.lastEventTime = eventTime
                    // Converts the dirty rectangle to screen coordinates in place before
                    // invalidating that area.
                    this.drawingView.camera.mapToScreen(this.dirtyRect)
                    this.drawingView.invalidateArea(this.dirtyRect)
                }
            }
        }
    }

    /**
     * Runs whenever a stroke ends. Rewinding puts the buffer position back to zero, so the next
     * stroke copies the layer again, and the texture brush's sampling restarts.
     */
    private fun clearStrokeSamples(currentBrush: Brush) {
        this.pixelBuffer?.rewind()
        val smudgeBrush = currentBrush as? TextureBrush
        if (smudgeBrush != null) {
            smudgeBrush.lastSample = null
            smudgeBrush.sampleIndex = 0
        }
    }

    override fun onTouchEvent(motionEvent: MotionEvent): TouchResponse {
        val currentBrush = this.brush ?: return TouchResponse.REJECT
        // The action values are Android's MotionEvent constants: 0 down, 1 up, 2 move, 5 pointer
        // down, 6 pointer up; any other action, such as cancel, returns UNDEFINED.
        val action = 0xFF and motionEvent.actionMasked
        val actionIndex = motionEvent.actionIndex
        val toolType = motionEvent.getToolType(actionIndex)
        // Stylus and mouse start drawing at once, fingers wait for the touch slop
        val isStylus = toolType == 2 || toolType == 3
        val canvasStart = this.canvasStart
        val downPoint = this.downPoint
        val lastCanvasPoint = this.lastCanvasPoint
        val lastPoint = this.lastPoint
        val drawingView = this.drawingView
        // Non-down actions are handled here; ACTION_UP falls through the inner branch to the lift
        // handling below.
        if (action != 0) {
            if (action != 1) {
                if (action != 2) {
                    when (action) {
                        // A second finger coming down ends the stroke instead of drawing with it,
                        // and every path here returns REJECT.
                        5 -> {
                            clearStrokeSamples(currentBrush)
                            if (this.painting) {
                                finishStroke()
                                return TouchResponse.REJECT
                            }
                            this.pointerDown = false
                            this.painting = false
                            val changeListener = this.callback
                            if (changeListener != null) {
                                changeListener.onChanged(false)
                            }
                            return TouchResponse.REJECT
                        }
                        6 -> {
                            // Only the lift of the tracked pointer ends the stroke; lifting any
                            // other finger returns UNDEFINED.
                            if (motionEvent.getPointerId(actionIndex) == this.activePointerId) {
                                clearStrokeSamples(currentBrush)
                                finishStroke()
                                return TouchResponse.REJECT
                            }
                        }
                    }
                    return TouchResponse.UNDEFINED
                } else if (!this.pointerDown) {
                    return TouchResponse.REJECT
                } else {
                    val pointerIndex = motionEvent.findPointerIndex(this.activePointerId)
                    // The tracked pointer is no longer in this event, so the move is rejected.
                    if (pointerIndex == -1) {
                        return TouchResponse.REJECT
                    }
                    val x = motionEvent.getX(pointerIndex)
                    val y = motionEvent.getY(pointerIndex)
                    val eventTime = motionEvent.eventTime
                    val pressure = motionEvent.getPressure(pointerIndex)
                    val point = PointF(x, y)
                    drawingView.camera.mapToCanvas(point, point)
                    // Speed is computed once from the newest position and used for every batched
                    // historical sample in this event.
                    val speed = computeSpeed(eventTime, x, y)
                    val historySize = motionEvent.historySize
                    // A stylus or mouse stroke was already created on ACTION_DOWN, so each
                    // historical sample and then the current position are painted directly.
                    if (isStylus) {
                        for (historyIndex in 0 until historySize) {
                            val historicalX = motionEvent.getHistoricalX(pointerIndex, historyIndex)
                            val historicalY = motionEvent.getHistoricalY(pointerIndex, historyIndex)
                            val historicalTime = motionEvent.getHistoricalEventTime(historyIndex)
                            point.set(historicalX, historicalY)
                            drawingView.camera.mapToCanvas(point, point)
                            addStrokePoint(point.x, point.y, historicalTime, motionEvent.getHistoricalPressure(pointerIndex, historyIndex), speed)
                            lastPoint.set(historicalX, historicalY)
                            lastCanvasPoint.set(point)
                        }
                        point.set(x, y)
                        drawingView.camera.mapToCanvas(point, point)
                        addStrokePoint(point.x, point.y, eventTime, pressure, speed)
                        lastPoint.set(x, y)
                        lastCanvasPoint.set(point)
                        return TouchResponse.ACCEPT
                    }
                    val distance = MathUtils.distance(x, y, downPoint.x, downPoint.y)
                    // A finger stroke starts only when both conditions hold: one that passes the
                    // slop after 20 ms still waits, and one that waits 40 ms without passing the
                    // slop also waits.
                    if (this.pendingStart) {
                        val elapsed = eventTime - this.downTime
                        if (!(distance >= DrawingView.TOUCH_SLOP && elapsed >= 30)) {
                            return TouchResponse.UNDEFINED
                        }
                        this.pendingStart = false
                        this.strokeLength = 0.0f
                        // The stroke starts at the down position rather than where the slop was
                        // crossed, so the first slop-sized segment is still painted.
                        val startPoint = PointF(downPoint.x, downPoint.y).also { drawingView.camera.mapToCanvas(it, it) }
                        val newStroke = Stroke.obtain()
                        this.stroke = newStroke
                        newStroke?.setStartPoint(startPoint.x, startPoint.y, this.downPressure, 0.0f)
                        this.pendingStart = false
                        canvasStart.set(startPoint.x, startPoint.y)
                        lastPoint.set(downPoint.x, downPoint.y)
                        lastCanvasPoint.set(startPoint)
                        val scale = drawingView.camera.scale
                        // The live brush is scaled against the zoom while it paints, matching the
                        // scale finishStroke gives the recorded copy.
                        currentBrush.setScale(if (this.params.isZoomability()) 1.0f / scale else 1.0f)
                        for (historyIndex in 0 until historySize) {
                            val historicalX = motionEvent.getHistoricalX(pointerIndex, historyIndex)
                            val historicalY = motionEvent.getHistoricalY(pointerIndex, historyIndex)
                            val historicalTime = motionEvent.getHistoricalEventTime(historyIndex)
                            val historicalPressure = motionEvent.getHistoricalPressure(pointerIndex, historyIndex)
                            point.set(historicalX, historicalY)
                            drawingView.camera.mapToCanvas(point, point)
                            addStrokePoint(point.x, point.y, historicalTime, historicalPressure, speed)
                            lastPoint.set(historicalX, historicalY)
                            lastCanvasPoint.set(point)
                        }
                        point.set(x, y)
                        drawingView.camera.mapToCanvas(point, point)
                        addStrokePoint(point.x, point.y, eventTime, pressure, speed)
                        return TouchResponse.ACCEPT
                    } else if (distance >= DrawingView.TOUCH_SLOP) {
                        for (historyIndex in 0 until historySize) {
                            val historicalX = motionEvent.getHistoricalX(pointerIndex, historyIndex)
                            val historicalY = motionEvent.getHistoricalY(pointerIndex, historyIndex)
                            val historicalTime = motionEvent.getHistoricalEventTime(historyIndex)
                            point.set(historicalX, historicalY)
                            drawingView.camera.mapToCanvas(point, point)
                            addStrokePoint(point.x, point.y, historicalTime, pressure, speed)
                            lastPoint.set(historicalX, historicalY)
                            lastCanvasPoint.set(point)
                        }
                        point.set(x, y)
                        drawingView.camera.mapToCanvas(point, point)
                        addStrokePoint(point.x, point.y, eventTime, pressure, speed)
                        lastPoint.set(x, y)
                        lastCanvasPoint.set(point)
                        return TouchResponse.ACCEPT
                    } else {
                        return TouchResponse.ACCEPT
                    }
                }
            }
            // ACTION_UP: the lift position becomes the last point only if the stroke was painting,
            // and then the stroke is finished.
            val upX = motionEvent.x
            val upY = motionEvent.y
            val upPoint = PointF(upX, upY)
            drawingView.camera.mapToCanvas(upPoint, upPoint)
            val upSpeed = computeSpeed(motionEvent.eventTime, upX, upY)
            if (this.painting) {
                addStrokePoint(upPoint.x, upPoint.y, motionEvent.eventTime, motionEvent.pressure, upSpeed)
            }
            clearStrokeSamples(currentBrush)
            finishStroke()
            return TouchResponse.REJECT
        } else if (drawingView.selectedLayer.isVisible) {
            this.activePointerId = motionEvent.getPointerId(0)
            val x = motionEvent.getX(0)
            val y = motionEvent.getY(0)
            val eventTime = motionEvent.eventTime
            val pressure = motionEvent.getPressure(0)
            // Down state is recorded for every tool; a finger then waits in pendingStart for the
            // slop test on later moves.
            this.pendingStart = true
            this.pointerDown = true
            downPoint.set(x, y)
            this.downTime = eventTime
            this.lastEventTime = eventTime
            this.downPressure = pressure
            if (!isStylus) {
                return TouchResponse.UNDEFINED
            }
            // A stylus or mouse creates its stroke here, unless the edit guard refuses, in which
            // case painting stays off and the gesture is rejected.
            val editGuard = this.layerGuard
            if (editGuard == null || editGuard.canEdit()) {
                val point = PointF(x, y).also { drawingView.camera.mapToCanvas(it, it) }
                this.strokeLength = 0.0f
                val startPoint = PointF(downPoint.x, downPoint.y).also { drawingView.camera.mapToCanvas(it, it) }
                val speed = computeSpeed(eventTime, x, y)
                val newStroke = Stroke.obtain()
                this.stroke = newStroke
                newStroke?.setStartPoint(startPoint.x, startPoint.y, this.downPressure, 0.0f)
                this.pendingStart = false
                canvasStart.set(startPoint.x, startPoint.y)
                lastPoint.set(downPoint.x, downPoint.y)
                lastCanvasPoint.set(startPoint)
                val scale = drawingView.camera.scale
                currentBrush.setScale(if (this.params.isZoomability()) 1.0f / scale else 1.0f)
                // The down position is both the start point and the first painted point.
                addStrokePoint(point.x, point.y, eventTime, pressure, speed)
                return TouchResponse.ACCEPT
            }
            this.painting = false
            val changeListener = this.callback
            if (changeListener != null) {
                changeListener.onChanged(false)
            }
            return TouchResponse.REJECT
        } else {
            Toast.makeText(drawingView.context, 2132019646, 0).show()
            return TouchResponse.REJECT
        }
    }
}
