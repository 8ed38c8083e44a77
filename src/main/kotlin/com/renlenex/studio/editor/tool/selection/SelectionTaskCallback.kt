package com.renlenex.studio.editor.tool.selection

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF

/** A selection task's ending: [taskType] says which result it brings to [listener], and what it is applied to. */
class SelectionTaskCallback(
    val taskType: Int,
    val listener: Listener?,
    val applyMask: Boolean = false,
    val applyRegion: Boolean = false,
    val cropRect: RectF? = null,
    val onDone: Runnable? = null,
) {
    /** Set once the task is no longer wanted. */
    @Volatile var cancelled = false

    /** The screen that takes a selection task's results. */
    interface Listener
}

/** The selection's mask and how the brush fills it: adding to the mask or clearing it. */
class SelectionDrawController(private val onRedraw: Runnable) {
    enum class FILL_TYPE { ADD, CLEAR }

    var maskBitmap: Bitmap? = null
    /**
     * Null when the mask bitmap is immutable, so anything that draws must check it first.
     */
    var maskCanvas: Canvas? = null
    /**
     * ADD until setFillType changes it.
     */
    private var brush = FILL_TYPE.ADD
    val fillType: FILL_TYPE get() = brush

    /**
     * False both for no mask and for a recycled one; comparing with false covers the null case.
     */
    fun hasMask(): Boolean = maskBitmap?.isRecycled == false

    /** The brush adds to the mask or clears it from now on. */
    fun setFillType(type: FILL_TYPE) {
        brush = type
    }

    fun redraw() = onRedraw.run()
}
