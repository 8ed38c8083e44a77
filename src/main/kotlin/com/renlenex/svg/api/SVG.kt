package com.renlenex.svg.api

import android.graphics.Canvas
import com.caverock.androidsvg.SVG as Document

/** A parsed SVG document, its size and its drawing; AndroidSVG does the parsing and rendering. */
class SVG internal constructor(private val document: Document) {
    /** A length in pixels. */
    class Length(val value: Float)

    /** The outermost `<svg>` element, whose size is the document's. */
    inner class Svg {
        /**
         * Each read wraps the document's current size, so later reads see a set.
         */
        var width: Length
            get() = Length(document.documentWidth)
            set(value) = document.setDocumentWidth(value.value)
        var height: Length
            get() = Length(document.documentHeight)
            set(value) = document.setDocumentHeight(value.value)
    }

    /**
     * Never null as built here.
     */
    val rootElement: Svg? = Svg()

    /** The width in pixels, or -1 when the document gives none. */
    fun documentWidth(): Float = document.documentWidth

    /**
     * Like documentWidth, this is -1 when the document gives none.
     */
    fun documentHeight(): Float = document.documentHeight

    /**
     * Sizes set through rootElement apply here, since they change the same document.
     */
    fun renderToCanvas(canvas: Canvas) = document.renderToCanvas(canvas)
}
