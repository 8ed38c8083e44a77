package com.renlenex.video.blooper.blooperRenderers

import android.graphics.Canvas

/** Something the blooper editor draws on its video: placed at an offset, with its measured size. */
internal abstract class BaseRenderer<P : BaseRenderer.Params> {
    /**
     * Offset and size are 0 until set.
     */
    var offsetX = 0f
    var offsetY = 0f
    var width = 0f
    var height = 0f

    abstract fun draw(canvas: Canvas)

    /** What places and styles a renderer. */
    abstract class Params
}
