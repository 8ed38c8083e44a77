package com.renlenex.studio.brushlib.brush

/**
 * A brush that paints from the layer's own pixels, as the smudge tool does: [lastSample] is the colour that
 * the brush carries along the stroke, [sampleIndex] the number of dabs that it has laid.
 */
class TextureBrush(name: String?, size: Float, val renderer: Renderer = Renderer(0.6f)) : Brush(name, size) {
    /** How the carried colour is laid: [strength] is how much of it each dab puts down and keeps. */
    class Renderer(val strength: Float)

    /**
     * Null means no colour is carried yet.
     */
    var lastSample: Int? = null
    var sampleIndex = 0

    /**
     * The copy starts with no carried colour and a count of 0, shares the renderer, and gets
     * default brush params.
     */
    override fun copy(): Brush = TextureBrush(name, size, renderer).also { it.setScale(scale) }
}
