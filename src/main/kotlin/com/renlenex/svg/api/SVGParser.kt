/*
 * Parses an SVG stream with AndroidSVG and wraps the result in SVG.
 */
package com.renlenex.svg.api

import java.io.InputStream
import com.caverock.androidsvg.SVG as Document

/** Reads an SVG document. */
class SVGParser {
    fun parse(stream: InputStream): SVG = SVG(Document.getFromInputStream(stream))
}
