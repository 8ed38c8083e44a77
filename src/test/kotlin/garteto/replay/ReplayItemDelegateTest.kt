/*
 * Robolectric tests for FileItemsAdapter in GRID mode, where a Project with replayInfo is shown
 * through ReplayItemDelegate's ReplaySubtitleViewHolder. Each test submits one item and idles the
 * main looper so the list update is applied before getItemViewType(0) is read. It then creates and
 * binds a holder by hand under a bare FrameLayout parent. The first test checks title, subtitle,
 * player, selector and click handling, then shows that a SELECTION_MODE payload bind leaves the
 * player alone. The second checks that the subtitle includes the size.
 */
package garteto.replay

import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.test.core.app.ApplicationProvider
import com.renlenex.userProjects.api.files.FileItem
import com.renlenex.userProjects.api.files.ViewType
import com.renlenex.userProjects.internal.files.adapter.FileItemsAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ReplayItemDelegateTest {
    @Test
    fun gridShowsAProjectAsAReplayCellAndAPartialBindKeepsItsPlayer() {
        // The adapter reads selection mode through a lambda over this var, so flipping it later
        // changes mode without building a new adapter.
        var selecting = false
        val clicked = mutableListOf<FileItem>()
        val adapter = FileItemsAdapter(FileItemsAdapter.Params({ ViewType.GRID }, false, { selecting }, { clicked += it }))
        val project = FileItem.Project("p1", "Sunset", replayInfo = "replay-1")
        adapter.submitItems(listOf(project)) {}
        ShadowLooper.idleMainLooper()
        val parent = FrameLayout(ApplicationProvider.getApplicationContext())
        // The cast fails unless the view type chosen for the project maps to
        // ReplaySubtitleViewHolder.
        val holder = adapter.createViewHolder(parent, adapter.getItemViewType(0)) as ReplayItemDelegate.ReplaySubtitleViewHolder
        adapter.bindViewHolder(holder, 0)
        assertEquals("Sunset", holder.binding.includeBinding.title.text.toString())
        assertEquals("Replay", holder.binding.includeBinding.subtitle.text.toString())
        // A full bind is expected to hand the project's replayInfo to the holder's player.
        assertEquals("replay-1", holder.replayPlayer.replayInfo)
        assertFalse(holder.binding.itemSelector.isVisible)
        holder.itemView.performClick()
        assertEquals(listOf<FileItem>(project), clicked)

        selecting = true
        // Releasing first clears the player's replayInfo, so a payload bind that restarted the
        // player would show up as a non-null value.
        holder.replayPlayer.release()
        adapter.onBindViewHolder(holder, 0, mutableListOf(FileItemsAdapter.Payload.SELECTION_MODE))
        assertTrue(holder.binding.itemSelector.isVisible)
        // The SELECTION_MODE payload bind is expected to show the selector while leaving
        // replayInfo null, proving the partial bind skips the player.
        assertEquals(null, holder.replayPlayer.replayInfo)
    }

    @Test
    fun aReplayCellsSubtitleTellsTheProjectsSize() {
        // No click callback is passed here, so Params must supply a default for it.
        val adapter = FileItemsAdapter(FileItemsAdapter.Params({ ViewType.GRID }, false, { false }))
        adapter.submitItems(listOf(FileItem.Project("p2", "Beach", size = 2048L, replayInfo = "replay-2"))) {}
        ShadowLooper.idleMainLooper()
        val parent = FrameLayout(ApplicationProvider.getApplicationContext())
        val holder = adapter.createViewHolder(parent, adapter.getItemViewType(0)) as ReplayItemDelegate.ReplaySubtitleViewHolder
        adapter.bindViewHolder(holder, 0)
        assertEquals("Replay \u00B7 2.0 kB", holder.binding.includeBinding.subtitle.text.toString())
    }
}
