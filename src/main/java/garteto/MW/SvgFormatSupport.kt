/*
 * Recognizes SVG data by its leading bytes and decodes it into a bitmap. SvgHeaderMatcher reports
 * svgFormat when the header starts with "<svg", an xml declaration or a bare "<path" tag.
 * SvgDecoder then parses the stream, puts a configurable size in place of any non-positive width
 * or height, and renders the document into a new ARGB_8888 bitmap of that size.
 */
package garteto.MW

import android.graphics.Bitmap
import android.graphics.Canvas
import com.renlenex.svg.api.SVG
import com.renlenex.svg.api.SVGParser
import java.io.InputStream
import garteto.Cc.DataTypeDeserializer
import garteto.JE.DecodeOptions
import garteto.JE.ImageDecoder
import garteto.JE.ImageFormat
import garteto.pX.BitmapPool

object SvgFormatSupport {
    val svgFormat: ImageFormat = ImageFormat("SVG_FORMAT", "svg")

    class SvgHeaderMatcher : ImageFormat.FormatMatcher {
        companion object {
            val htmlXmlPatterns = arrayOf(
                DataTypeDeserializer.asciiBytes("<?xml"),
                DataTypeDeserializer.asciiBytes("<path")
            )
            val svgPattern = DataTypeDeserializer.asciiBytes("<svg")

            // index of the first occurrence of pattern in byteArray, or -1 if absent
            private fun indexOfPattern(byteArray: ByteArray, pattern: ByteArray): Int {
                val byteArrayLength = byteArray.size
                val patternLength = pattern.size
                if (patternLength <= byteArrayLength) {
                    // Reading pattern[0] needs a non-empty pattern; the scan jumps to the next
                    // position holding the first byte, then compares the rest.
                    val first = pattern[0]
                    // Last start index at which the pattern still fits: a 10-byte array and a
                    // 4-byte pattern give 6.
                    val max = byteArrayLength - patternLength
                    var i = 0
                    while (i <= max) {
                        if (byteArray[i] != first) {
                            i++
                            while (i <= max && byteArray[i] != first) {
                                i++
                            }
                        }
                        if (i <= max) {
                            var j = i + 1
                            // end is i plus the pattern length, so j reaches it only when every
                            // remaining byte matched.
                            val end = j + patternLength - 1
                            var k = 1
                            while (j < end && byteArray[j] == pattern[k]) {
                                j++
                                k++
                            }
                            if (j == end) {
                                return i
                            }
                        }
                        i++
                    }
                }
                return -1
            }
        }

        override val minLength: Int = svgPattern.size
        override fun matchFormat(headerSize: Int, headerBytes: ByteArray): ImageFormat? = when {
            // Headers shorter than the 4 bytes of "<svg" are rejected before any pattern check.
            headerSize < minLength -> null
            // check for presence of "<svg" at the beginning of the data
            DataTypeDeserializer.hasPatternAt(0, headerBytes, svgPattern) -> svgFormat
            // xml header  <?xml version="1.0" encoding="utf-8"?><svg ...
            // <path d=".."/> single path without svg tag
            htmlXmlPatterns.any {
                // A candidate needs both the pattern at offset 0 and a hit from indexOfPattern
                // over the whole header array.
                DataTypeDeserializer.hasPatternAt(
                    0, headerBytes, it
                ) && indexOfPattern(headerBytes, it) > -1
            } -> svgFormat
            else -> null
        }
    }

    class SvgDecoder : ImageDecoder {
        override fun decode(stream: InputStream?, options: DecodeOptions): Bitmap {
            // A null stream fails here with IllegalArgumentException.
            val inputStream: InputStream = requireNotNull(stream)

            // The fallback dimension comes from the "svgDecodeMaxSize" parameter and is 640 when
            // absent; a non-Float value there fails the cast.
            val maxSize = options.params.values["svgDecodeMaxSize"] as Float? ?: 640f
            return SVGParser().parse(inputStream)
                .apply {
                    // A non-positive width is replaced by the fallback on the root element, and a
                    // document without a root element throws; with neither size set the result is
                    // 640 by 640.
                    if (documentWidth() <= 0) {
                        val document = rootElement ?: throw IllegalArgumentException("SVG document is empty")
                        document.width = SVG.Length(maxSize)
                    }
                    if (documentHeight() <= 0) {
                        val document = rootElement ?: throw IllegalArgumentException("SVG document is empty")
                        document.height = SVG.Length(maxSize)
                    }
                }
                .run {
                    // Sizes are truncated to Int, so a width of 100.7 gives a bitmap 100 pixels
                    // wide.
                    val bitmap = BitmapPool.createBitmap(
                        documentWidth().toInt(),
                        documentHeight().toInt(),
                        Bitmap.Config.ARGB_8888,
                        null
                    )
                    renderToCanvas(Canvas(bitmap))
                    bitmap
                }
        }
    }
}
