package com.renlenex.studio.editor.tool.free_crop

import android.graphics.Bitmap
import android.graphics.Canvas

/** The free-crop tool's background work. */
class FreeCropTask {
    /** A mask made ready: its bitmap and the canvas that draws on it. */
    class CanvasState(val bitmap: Bitmap?) {
        /**
         * Null without a bitmap or with an immutable one, since a Canvas can only draw on a
         * mutable bitmap.
         */
        val canvas: Canvas? = bitmap?.takeIf { it.isMutable }?.let { Canvas(it) }
    }
}
