/*
 * Places a CenterAlignedRecyclerView with ten 100 px cells in a launcher activity and checks that
 * the first cell starts centred. It then checks that tapping cell 2 scrolls that cell to the
 * centre, marks it selected and reports it to the listener.
 */
package com.ixmebex.studio.impl.common.centeralignedrv

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.studio.LauncherActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CenterAlignedRecyclerViewTest {
    /**
     * Ten blank 100 × 100 views; the fixed size makes the centre offset predictable.
     */
    private class Cells : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = 10
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            View(parent.context).apply { minimumWidth = 100; minimumHeight = 100; layoutParams = ViewGroup.LayoutParams(100, 100) }
        ) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    }

    @Test
    fun aTappedItemIsSelectedAndScrolledToTheCentre() {
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val list = CenterAlignedRecyclerView(activity, null)
        list.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = Cells()
        val selected = mutableListOf<Int>()
        list.setOnCenterItemSelectedListener(object : CenterAlignedRecyclerView.OnCenterItemSelectedListener {
            override fun onCenterScrollStarted() {}
            override fun onCenterItemSelected(position: Int) { selected += position }
            override fun onCenterScrollEnded() {}
        })
        // The list has no width, and no views for its positions, until it is laid out in a window.
        activity.setContentView(list)
        shadowOf(Looper.getMainLooper()).idle()
        // the first item starts at the centre: half the width of the screen less half its own
        assertEquals((list.width - 100) / 2, list.findViewHolderForAdapterPosition(0)!!.itemView.left)

        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // Two seconds cover the frames of the smooth scroll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val item = list.findViewHolderForAdapterPosition(2)!!.itemView
        // Item 2 ends at the offset where the first item started, for example (480 − 100) / 2 =
        // 190 in a list 480 px wide.
        assertEquals((list.width - 100) / 2, item.left)
        assertTrue(item.isSelected)
        assertEquals(2, list.getSelectedPosition())
        assertEquals(2, selected.last())
    }
}
