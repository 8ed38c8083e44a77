package garteto.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

/** A solid shape in one colour, its corners rounded by [radius] (a large radius draws a circle or a pill). */
class CircleDrawable(private val radius: Float, @ColorInt color: Int) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }

    override fun draw(canvas: Canvas) {
        val box = RectF(bounds)
        // Clamped to half the shorter side: 100x40 bounds with radius 50 use 20, which draws a
        // pill.
        val r = minOf(radius, box.width() / 2, box.height() / 2)
        canvas.drawRoundRect(box, r, r, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
