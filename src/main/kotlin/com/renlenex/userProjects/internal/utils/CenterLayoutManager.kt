/*
 * Lays items out horizontally and overrides smooth scrolling so that the target item ends centred
 * in the list rather than just brought into view.
 */
package com.renlenex.userProjects.internal.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/** A horizontal list whose smooth scroll brings the item to the middle. */
class CenterLayoutManager(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        startSmoothScroll(object : LinearSmoothScroller(recyclerView.context) {
            // Returns the shift from the view's centre to the box's centre; e.g. box 0 to 1000 and
            // view 100 to 300 give 500 − 200 = 300.
            override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int) =
                (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
        }.apply { targetPosition = position })
    }
}
