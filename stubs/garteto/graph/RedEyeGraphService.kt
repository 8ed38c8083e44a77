// Stand-in for the native renderer's red-eye graph (the renderer is not rebuilt): inside each eye's circle, strongly red
// pixels lose their red, taking the mean of their green and blue.
package garteto.graph

import android.graphics.Bitmap
import com.renlenex.picore.jninative.imageing.buffer.BufferInt

/** The red-eye fix of [source], for the eyes at xBuffer/yBuffer with radiusBuffer; [result] is the last one drawn. */
class RedEyeGraphService(var source: Bitmap? = null) {
    var xBuffer = BufferInt(emptyList())
    var yBuffer = BufferInt(emptyList())
    var radiusBuffer = BufferInt(emptyList())
    var result: Bitmap? = null

    /** The fix of the source for the buffers' eyes as they are when it runs. */
    fun redraw(): () -> Bitmap? = { source?.let(::fix) }

    fun execute(graph: () -> Bitmap?) {
        result = graph()
    }

    private fun fix(image: Bitmap): Bitmap {
        val width = image.width
        val height = image.height
        val pixels = IntArray(width * height)
        image.getPixels(pixels, 0, width, 0, 0, width, height)
        val xs = xBuffer.values()
        val ys = yBuffer.values()
        val radii = radiusBuffer.values()
        for (e in xs.indices) {
            val r = radii[e]
            for (y in maxOf(0, ys[e] - r)..minOf(height - 1, ys[e] + r)) for (x in maxOf(0, xs[e] - r)..minOf(width - 1, xs[e] + r)) {
                if ((x - xs[e]) * (x - xs[e]) + (y - ys[e]) * (y - ys[e]) > r * r) continue
                val p = pixels[y * width + x]
                val red = (p shr 16) and 255
                val green = (p shr 8) and 255
                val blue = p and 255
                if (red > RED_MIN && red > 2 * maxOf(green, blue)) {
                    pixels[y * width + x] = (p and -0xff0001) or (((green + blue) / 2) shl 16)
                }
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    private companion object {
        const val RED_MIN = 100
    }
}
