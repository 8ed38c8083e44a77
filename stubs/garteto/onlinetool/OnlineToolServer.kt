// Stand-in for the online AI tool server (not rebuilt): it processes the image that it is sent with a plain
// image operation of the named tool, and answers with the processed image.
package garteto.onlinetool

import android.graphics.Bitmap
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
            else -> throw IOException("No online tool at $url")
        }
    }
}
