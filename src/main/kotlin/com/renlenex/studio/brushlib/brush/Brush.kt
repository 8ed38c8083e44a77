package com.renlenex.studio.brushlib.brush

/** A brush: its name (usage is counted by it), its size in canvas pixels at scale 1, and its scale. */
open class Brush(val name: String?, val size: Float, val brushParams: Params = Params()) {
    /** Whether the brush keeps its size on screen when the canvas is zoomed. */
    class Params(private val zoomability: Boolean = true) {
        fun isZoomability(): Boolean = zoomability
    }

    /**
     * At 1 the brush draws at its given size.
     */
    var scale = 1f
        private set

    fun setScale(scale: Float) {
        this.scale = scale
    }

    /**
     * The copy shares this brush's brushParams object and keeps its current scale.
     */
    open fun copy(): Brush = Brush(name, size, brushParams).also { it.setScale(scale) }
}
