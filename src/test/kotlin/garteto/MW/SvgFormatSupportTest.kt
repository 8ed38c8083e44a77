/*
 * Checks SVG support for the Fresco image pipeline. A file holding SVG decodes to a static bitmap.
 * SvgFormatSupport.SvgHeaderMatcher reports svgFormat only for headers that open with an svg or
 * path element.
 */
package garteto.MW

import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import com.facebook.datasource.DataSources
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.image.CloseableStaticBitmap
import com.facebook.imagepipeline.request.ImageRequest
import garteto.Cc.DataTypeDeserializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SvgFormatSupportTest {
    @Test
    fun anSvgFileWithoutASizeDecodesThroughTheImagePipelineAt640() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val file = File(context.cacheDir, "square.svg")
        // The viewBox gives no width or height, so the expected 640 by 640 size comes from the
        // decoder rather than the file.
        file.writeText("""<?xml version="1.0"?><svg xmlns="http://www.w3.org/2000/svg" viewBox="0 0 10 10"><rect width="10" height="10" fill="#ff0000"/></svg>""")
        val result = DataSources.waitForFinalResult(Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromFile(file), null))!!
        val bitmap = (result.get() as CloseableStaticBitmap).underlyingBitmap
        assertEquals(640, bitmap.width)
        assertEquals(640, bitmap.height)
        // The 10 by 10 red rect fills the whole viewBox, so the centre pixel (320, 320) of the
        // scaled bitmap is red.
        assertEquals(Color.RED, bitmap.getPixel(320, 320))
    }

    @Test
    fun theHeaderTellsSvgFromOtherData() {
        val matcher = SvgFormatSupport.SvgHeaderMatcher()
        fun match(header: String) = DataTypeDeserializer.asciiBytes(header).let { matcher.matchFormat(it.size, it) }
        assertSame(SvgFormatSupport.svgFormat, match("<svg width=\"1\">"))
        assertSame(SvgFormatSupport.svgFormat, match("<path d=\"M0 0\"/>"))
        // Markup that begins with another tag, or a header cut short before a full tag name, gives
        // null.
        assertNull(match("<html><svg>"))
        assertNull(match("<sv"))
    }
}
