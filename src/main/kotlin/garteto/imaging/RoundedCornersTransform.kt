/*
 * A Fresco postprocessor that paints the source into the destination bitmap through a rounded
 * rectangle.
 */
package garteto.imaging

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import com.facebook.imagepipeline.request.BasePostprocessor

/** Draws a loaded image with its corners rounded by [cornerRadius] pixels. */
class RoundedCornersTransform(private val cornerRadius: Int) : BasePostprocessor() {
    override fun process(dest: Bitmap, source: Bitmap) {
        val canvas = Canvas(dest)
        // Clearing first leaves the cut corners transparent rather than holding old pixels.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR)
        // The shader paints the source at its own coordinates; CLAMP repeats edge pixels past its
        // bounds.
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP) }
        val radius = cornerRadius.toFloat()
        // One radius for x and y makes circular corners.
        canvas.drawRoundRect(RectF(0f, 0f, source.width.toFloat(), source.height.toFloat()), radius, radius, paint)
    }
}
