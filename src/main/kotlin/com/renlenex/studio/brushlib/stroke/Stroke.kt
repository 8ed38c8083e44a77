package com.renlenex.studio.brushlib.stroke

import kotlin.math.hypot

/** A brush stroke in canvas space: its points, each with its distance from the start along the stroke. */
class Stroke private constructor() {
    class Point(val x: Float, val y: Float, val speed: Float, val pressure: Float, val distance: Float)

    val points = ArrayList<Point>()

    /** The stroke's length so far. */
    var length = 0f
        private set

    /**
     * Clears earlier points and length, so one Stroke can be reused for a new stroke.
     */
    fun setStartPoint(x: Float, y: Float, pressure: Float, speed: Float) {
        points.clear()
        length = 0f
        points.add(Point(x, y, speed, pressure, 0f))
    }

    fun addPoint(x: Float, y: Float, speed: Float, pressure: Float) {
        // Adds the straight distance from the last point: from (0,0) to (3,4) adds 5. With no
        // points yet, nothing is added.
        points.lastOrNull()?.let { length += hypot(x - it.x, y - it.y) }
        points.add(Point(x, y, speed, pressure, length))
    }

    companion object {
        /**
         * Always a new instance; none is reused.
         */
        @JvmStatic
        fun obtain(): Stroke = Stroke()
    }
}
