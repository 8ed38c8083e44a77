/*
 * Two Robolectric tests. The first opens the "AI avatar tabs" entry in the launcher list. It runs
 * the queued main-looper work so the fragment exists, then checks the second tab's label text and
 * its text colour for the plain and selected states. The second builds a fake DelayedPreview that
 * counts destroy calls and a FallbackAction that counts its runs. It then calls
 * MultiplexedCallback.onSuccess(null) once for each of three dismissed/loaded combinations and
 * checks both totals.
 */
package garteto.callbacks3

import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import com.renlenex.editor.aiavatar.R
import com.renlenex.editor.aiavatar.main.ui.AiAvatarTabFragment
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.screens
import garteto.fallback.FallbackAction
import garteto.preview.DelayedPreview
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MultiplexedCallbackTest {
    @Test
    fun avatarTabsShowTitleAndTintBySelection() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // The launcher's list is the first child of the content view. The click uses the entry's
        // index as both position and id, so a missing title gives -1 and the click goes nowhere.
        val list = launcher.window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        val entry = screens.indexOfFirst { it.title == "AI avatar tabs" }
        list.performItemClick(list, entry, entry.toLong())
        // The fragment switch is posted to the main looper, so findFragmentById would find nothing
        // until the looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = launcher.supportFragmentManager.findFragmentById(android.R.id.content) as AiAvatarTabFragment
        val tabs = fragment.requireBinding().tabLayout
        assertEquals(2, tabs.tabCount)
        val name = (tabs.getTabAt(1)!!.customView as FrameLayout).findViewById<TextView>(R.id.tab_name)
        assertEquals("Create", name.text)
        val colors = name.textColors
        // An empty state set gives the colour list's default, unselected colour, and
        // state_selected gives the selected one. The 0 is only returned if no state matches.
        assertEquals(0xFF6E6E73.toInt(), colors.getColorForState(intArrayOf(), 0))
        assertEquals(0xFF5B3CF5.toInt(), colors.getColorForState(intArrayOf(android.R.attr.state_selected), 0))
    }

    @Test
    fun fallbackRunsOnlyWhenPreviewDismissedOrNotLoaded() {
        var fallbacks = 0
        var destroyed = 0
        fun preview(dismissed: Boolean, loaded: Boolean) = object : DelayedPreview {
            override val isDismissed = dismissed
            override val isLoaded = loaded
            override fun destroy() { destroyed++ }
        }
        // Each pair is (dismissed, loaded), and each run gets a new callback with first argument
        // 0. Across the three runs the test expects exactly two fallbacks and two destroy calls in
        // total.
        listOf(false to true, true to true, false to false).forEach { (dismissed, loaded) ->
            MultiplexedCallback(0, preview(dismissed, loaded), FallbackAction { fallbacks++ }).onSuccess(null)
        }
        assertEquals(2, fallbacks)
        assertEquals(2, destroyed)
    }
}
