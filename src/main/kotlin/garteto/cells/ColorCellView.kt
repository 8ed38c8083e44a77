/*
 * Draws one palette colour as a filled circle of a fixed 40 dp size, with a gray ring around it
 * while the view is selected; setColor changes the fill and redraws.
 */
package garteto.cells

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt

/** A round colour cell; a selected cell gets a ring. Its background and foreground are drawn by View. */
class ColorCellView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /**
     * Fixed size in pixels, for example 120 px at density 3; onMeasure ignores the parent's specs
     * and uses this size for both sides.
     */
    private val size = (40 * resources.displayMetrics.density).toInt()
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.TRANSPARENT }
    private val ring = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
        color = Color.GRAY
    }

    @get:ColorInt
    val color: Int get() = fill.color

    fun setColor(@ColorInt color: Int) {
        fill.color = color
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) = setMeasuredDimension(size, size)

    override fun onDraw(canvas: Canvas) {
        val radius = width / 2f
        // The fill is inset by the full ring width and the ring by half of it, because a stroke is
        // centred on its path. At width 120 and stroke 6, the fill has radius 54 and the ring
        // spans 54 to 60.
        canvas.drawCircle(radius, height / 2f, radius - ring.strokeWidth, fill)
        if (isSelected) canvas.drawCircle(radius, height / 2f, radius - ring.strokeWidth / 2, ring)
    }
}
