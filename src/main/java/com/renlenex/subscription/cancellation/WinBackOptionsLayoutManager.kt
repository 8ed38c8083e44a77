/*
 * Arranges all items in wrapping rows, left to right, with each new row starting below the tallest
 * item of the row before. Every layout pass scraps the attached views and places every item again
 * from the top.
 */
package com.renlenex.subscription.cancellation

import androidx.recyclerview.widget.RecyclerView

/**
 * Lays out the items left to right, wrapping to a new row when the next item
 * does not fit into the remaining width.
 */
open class WinBackOptionsLayoutManager : RecyclerView.LayoutManager() {

    override fun generateDefaultLayoutParams() =
        RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        var offsetX = 0
        var offsetY = 0
        var maxHeight = 0
        for (i in 0 until itemCount) {
            val childView = recycler.getViewForPosition(i)
            addView(childView)
            measureChild(childView, 0, 0)
            val w = getDecoratedMeasuredWidth(childView)
            val h = getDecoratedMeasuredHeight(childView)
            // With a width of 300 and items 120 wide, the third item lands at x 0 on a new row. An
            // item wider than the view gets a row of its own and overflows it.
            if (offsetX + w > width) {
                offsetX = 0
                offsetY += maxHeight
                maxHeight = 0
            }
            layoutDecorated(childView, offsetX, offsetY, offsetX + w, offsetY + h)
            maxHeight = maxHeight.coerceAtLeast(h)
            offsetX += w
        }
    }
}
