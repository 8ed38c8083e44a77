/*
 * Changes only smooth scrolling; layout and plain scrollToPosition stay LinearLayoutManager's,
 * never reversed. Each smoothScrollToPosition starts a LinearSmoothScroller whose time per pixel
 * is a fixed number of milliseconds per inch divided by the screen density. As a result, a scroll
 * covers an inch in the same time on every screen.
 */
package com.renlenex.studio.layoutmanagers

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/** A linear list whose smooth scrolls to a position run at [MILLIS_PER_INCH]. */
class SpeedScrollLinearLayoutManager(context: Context, orientation: Int) : LinearLayoutManager(context, orientation, false) {
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        startSmoothScroll(object : LinearSmoothScroller(recyclerView.context) {
            // On a 420 dpi screen each pixel takes 100 / 420 ≈ 0.24 ms, so 1000 px take about 238
            // ms. This is slower than LinearSmoothScroller's default of 25 ms per inch.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics) = MILLIS_PER_INCH / displayMetrics.densityDpi
        }.apply { targetPosition = position })
    }

    private companion object {
        const val MILLIS_PER_INCH = 100f
    }
}
