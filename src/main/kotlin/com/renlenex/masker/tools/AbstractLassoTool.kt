package com.renlenex.masker.tools

import android.graphics.PathMeasure

/** A lasso of the masker: the drawn path's ends, the view [scale], and whether the lasso is about to close (with the close mark's alpha). */
abstract class AbstractLassoTool {
    val pathMeasure = PathMeasure()
    /**
     * The x and y of the path's first and last points.
     */
    val startPoint = FloatArray(2)
    val endPoint = FloatArray(2)
    var scale = 1f
    var isClosing = false
    var closeAlpha = 0
}
