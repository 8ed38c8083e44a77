package com.renlenex.editor.geometry

import kotlin.math.hypot

/**
 * Stateless helpers; distance(0, 0, 3, 4) is 5.
 */
object Geom {
    /** The distance between (x1, y1) and (x2, y2). */
    @JvmStatic
    fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float = hypot(x2 - x1, y2 - y1)
}
