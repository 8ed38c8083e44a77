/*
 * Puts a SelectableAdapter with three fixed rows into a laid-out RecyclerView. Each tap builds a
 * ClickHandler from the recording callback, 4, the tapped holder and the adapter, then clicks its
 * row. An observer on the adapter records the start position of each row-change notice, so the
 * test can check the callback positions, the final selection and which rows are redrawn.
 */
package garteto.clicks

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import garteto.selection.SelectableAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClickHandlerTest {
    private class Rows : SelectableAdapter() {
        override fun getItemCount() = 3
        /**
         * Each row is 10 px tall, so all three fit in the 100 px list and each has a view holder
         * to tap.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemViewHolder(View(parent.context).apply { minimumHeight = 10 })
        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) = Unit
    }

    @Test
    fun aTappedRowBecomesTheSelectedOneAndBothRowsAreRedrawn() {
        val rows = Rows()
        val list = RecyclerView(ApplicationProvider.getApplicationContext()).apply { layoutManager = LinearLayoutManager(context); adapter = rows }
        // Holders are only created by a layout pass, so without measure and layout
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0); list.layout(0, 0, 100, 100)
        val tapped = mutableListOf<Int>()
        val redrawn = mutableListOf<Int>()
        rows.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // notifyItemChanged reaches observers through this three-argument overload, so every
            // redrawn row is recorded here.
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) { redrawn += positionStart }
        })
        fun tap(position: Int) = list.findViewHolderForAdapterPosition(position)!!.let {
            ClickHandler({ p: Int -> tapped += p }, 4, it, rows).onClick(it.itemView)
        }
        tap(1)
        tap(2)
        tap(2)
        // Tapping 1 redraws row 1. Tapping 2 redraws the old row 1 and then row 2. Tapping 2 again
        // redraws nothing. That gives 1, 1, 2.
        assertEquals(listOf(1, 2, 2), tapped)
        assertEquals(2, rows.selectedPosition)
        // nothing was selected before the first tap; the same row again redraws nothing
        assertEquals(listOf(1, 1, 2), redrawn)
    }
}
