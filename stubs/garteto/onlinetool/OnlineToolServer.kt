// Stand-in for the online AI tool server (not rebuilt): it processes the image that it is sent with a plain
// image operation of the named tool, and answers with the processed image.
package garteto.onlinetool

import android.graphics.Bitmap
import com.renlenex.picore.rendering.BlemishFixRenderer
import com.renlenex.picore.rendering.SmoothRenderer
import java.io.IOException
import org.json.JSONArray
import org.json.JSONObject

class OnlineToolServer {
    /** [image] processed by the tool that [url] names; its parameters are the first object of [params]. */
    fun process(url: String, image: Bitmap, params: JSONArray): Bitmap {
        val values = params.opt(0) as? Map<*, *> ?: (params.opt(0) as? JSONObject)?.let { o -> o.keys().asSequence().associateWith { o.get(it) } } ?: emptyMap<String, Any>()
        return when (url.substringAfterLast('/')) {
            // Auto beautify: the skin smoothed by the Fade amount
            "auto" -> SmoothRenderer.render(image, (values["Fade"] as? Number)?.toInt() ?: 70, null)
            // HD portrait: the image sharpened, its detail (the image less its blur) added once more
            "hd_portrait" -> sharpen(image)
            // Blemish fix: the dark spots filled with their surroundings
            "blemish_fix" -> BlemishFixRenderer.removeSpots(image, SmoothRenderer.render(image, 100, null))
            else -> throw IOException("No online tool at $url")
        }
    }

    private fun sharpen(image: Bitmap): Bitmap {
        val blur = SmoothRenderer.render(image, 100, null)
        val width = image.width
        val pixels = IntArray(width * image.height)
        val blurred = IntArray(pixels.size)
        image.getPixels(pixels, 0, width, 0, 0, width, image.height)
        blur.getPixels(blurred, 0, width, 0, 0, width, image.height)
        for (i in pixels.indices) {
            var p = pixels[i] and -0x1000000
            for (shift in intArrayOf(16, 8, 0)) {
                val c = (pixels[i] shr shift) and 255
                p = p or ((2 * c - ((blurred[i] shr shift) and 255)).coerceIn(0, 255) shl shift)
            }
            pixels[i] = p
        }
        return Bitmap.createBitmap(pixels, width, image.height, Bitmap.Config.ARGB_8888)
    }
}
