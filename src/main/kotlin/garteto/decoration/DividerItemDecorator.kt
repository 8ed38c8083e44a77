/*
 * Adds a gap after every item except the last, then draws the divider centred in each gap.
 */
package garteto.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Draws [divider] between the items of a horizontal list, [padding] px away from each side. */
class DividerItemDecorator(private val divider: Drawable, private val padding: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only items before the last one get a gap: for example, a 2px-wide divider with padding 8
        // gives an 18px right offset.
        if (parent.getChildAdapterPosition(view) < state.itemCount - 1) outRect.right = divider.intrinsicWidth + 2 * padding
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Stops one short of the last attached child, which gets no gap.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val left = child.right + padding
            // Centres the divider vertically: for a top of 100, a height of 60 and a divider 20
            // high, top is 100 + (60 - 20) / 2 = 120.
            val top = child.top + (child.height - divider.intrinsicHeight) / 2
            divider.setBounds(left, top, left + divider.intrinsicWidth, top + divider.intrinsicHeight)
            divider.draw(c)
        }
    }
}
