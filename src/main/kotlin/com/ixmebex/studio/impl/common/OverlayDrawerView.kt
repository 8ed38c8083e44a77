package com.ixmebex.studio.impl.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import garteto.gesture.GesturePoint
import garteto.touch.OverlayTouchListener
import kotlin.math.hypot

/**
 * The tool's image surface: it shows the image that a tool is working on ([drawerImage]) or, for comparing, the
 * original ([sourceImage]); a finger down and up is told to its listener, a tap also to [onTap] in image pixels.
 */
open class OverlayDrawerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    /** Where the image stands on the view. */
    val transformationMatrix: Matrix get() = imageMatrix

    /**
     * A copy of the matrix is posted, so observers keep the layout's value even when the view's
     * own matrix changes later.
     */
    private val matrixChanges = MutableLiveData<Matrix>()

    /** Where the image stands on the view, after each layout. */
    val matrixChangeLiveData: LiveData<Matrix> = matrixChanges

    var sourceImage: Bitmap? = null
        set(value) { field = value; show() }
    var drawerImage: Bitmap? = null
        set(value) { field = value; show() }
    var drawType = DrawType.DRAWERS
        set(value) { field = value; show() }

    /** Where the editor showed the image. */
    var defaultMatrix: Matrix? = null
    var onTap: (PointF) -> Unit = {}

    /** Whether the picture is zoomed in past where it was set up: then it shows without its drawers. */
    var condition: (() -> Any?)? = null

    /** Draws the tool's drawers over the picture. */
    var action: ((Canvas) -> Unit)? = null

    private var touchDisabled = false
    private var touchType = TouchType.SCALE_TAP
    private var touchListener: OverlayTouchListener? = null
    private var brushSize = 0
    private var down: PointF? = null

    fun setTouchType(type: TouchType) {
        touchType = type
    }

    fun setTouchListener(listener: OverlayTouchListener) {
        touchListener = listener
    }

    fun setDisableTouch(disable: Boolean) {
        touchDisabled = disable
    }

    fun setBrushSize(size: Int) {
        brushSize = size
    }

    /**
     * ORIGINAL shows only the source. DRAWERS shows the drawer image, else the source. With
     * neither image, the view keeps what it showed before.
     */
    private fun show() {
        (if (drawType == DrawType.ORIGINAL) sourceImage else drawerImage ?: sourceImage)?.let(::setImageBitmap)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        matrixChanges.value = Matrix(imageMatrix)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The drawers are drawn after the image, so they lie over it; they are hidden while
        // condition gives true.
        if (drawType == DrawType.DRAWERS && condition?.invoke() != true) action?.invoke(canvas)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A false answer lets the event go on to the views beneath.
        if (!isEnabled || touchDisabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                down = PointF(event.x, event.y)
                // The listener's answer decides whether this gesture is kept; with no listener, it
                // is kept.
                return touchListener?.onTouchPressed(GesturePoint(event.x, event.y)) ?: true
            }
            MotionEvent.ACTION_UP -> {
                // An up with no down seen, as after a cancel, is ignored.
                val start = down ?: return false
                down = null
                touchListener?.onTouchReleased()
                // A tap is an up within the touch slop of its down, and counts only in the two tap
                // types.
                if ((touchType == TouchType.SCALE_TAP || touchType == TouchType.TRANSLATE_SCALE_TAP) && hypot(event.x - start.x, event.y - start.y) < ViewConfiguration.get(context).scaledTouchSlop) {
                    val point = floatArrayOf(event.x, event.y)
                    // A view point becomes image pixels through the inverse matrix: scale 2 and
                    // shift (100, 0) send view (300, 100) to image (100, 50). If the matrix can't
                    // be inverted, the identity stays and view coordinates pass through.
                    Matrix().also { imageMatrix.invert(it) }.mapPoints(point)
                    onTap(PointF(point[0], point[1]))
                }
            }
            // Released is told once, and only for a gesture whose down was seen.
            MotionEvent.ACTION_CANCEL -> if (down != null) {
                down = null
                touchListener?.onTouchReleased()
            }
        }
        // Other actions, such as second fingers, are taken and do nothing.
        return true
    }
}
