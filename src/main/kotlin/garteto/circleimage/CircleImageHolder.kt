/*
 * Draws a filled circle with a ShapeDrawer's paint and wraps that view as a RecyclerView cell.
 */
package garteto.circleimage

import android.content.Context
import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import garteto.drawing.ShapeDrawer

/** A colour circle. */
class CircleView(context: Context) : View(context) {
    var shapeDrawer: ShapeDrawer? = null

    override fun onDraw(canvas: Canvas) {
        // Until a drawer is set, nothing is drawn.
        val drawer = shapeDrawer ?: return
        // The radius is half the shorter side, so an 80×60 view gets radius 30 centred at (40,
        // 30).
        canvas.drawCircle(width / 2f, height / 2f, minOf(width, height) / 2f, drawer.paint)
    }
}

/** A colour cell of a palette. */
class CircleImageHolder(val binding: Binding) : RecyclerView.ViewHolder(binding.circleView) {
    class Binding(val circleView: CircleView)
}
