/*
 * Checks PagedAdapter's click handling. Position 0 is the photo entry and calls its own callback.
 * Tapping a background row reports the background and its position to the pick callback and marks
 * only that row as selected. Tapping a preset row moves the selected position without reporting a
 * pick.
 */
package garteto.drawbackground

import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import garteto.drawcore.DrawBackground
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PagedAdapterTest {
    @Test
    fun aTappedBackgroundIsPickedAndAloneMarked() {
        val picked = mutableListOf<Pair<DrawBackground, Int>>()
        var photoTaps = 0
        val adapter = PagedAdapter(100, { photoTaps++ }, { background, position -> picked += background to position })
        adapter.items = listOf(DrawBackground("paper"), DrawBackground("canvas"))
        val parent = FrameLayout(ApplicationProvider.getApplicationContext())
        // Creates and binds a holder for one position the way RecyclerView would, so each click
        // and visibility check sees freshly bound state.
        fun row(position: Int) = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position)).also { adapter.onBindViewHolder(it, position) }

        row(0).itemView.performClick()
        assertEquals(1, photoTaps)
        // Position 4 binds the second item, canvas, and the pick callback receives that background
        // with position 4.
        row(4).itemView.performClick()
        assertEquals(listOf(DrawBackground("canvas") to 4), picked)
        assertEquals(View.VISIBLE, (row(4) as PagedAdapter.BackgroundViewHolder).binding.selectionIndicator.visibility)
        // After the pick, only the tapped row shows its selection indicator, so the preset at
        // position 1 stays hidden.
        assertEquals(View.GONE, (row(1) as PagedAdapter.PresetViewHolder).binding.selectionIndicator.visibility)
        row(2).itemView.performClick()
        assertEquals(2, adapter.selectedPosition)
        // The preset tap at position 2 moves the selection but sends no pick, so the list still
        // holds one entry.
        assertEquals(1, picked.size)
    }
}
