/*
 * Checks, under Robolectric, that the save icon tooltip appears once and does not appear again
 * when a second manager is built over the same shared preferences. The helper finds shown tooltips
 * by going through every window root the window manager holds and reading the first child's text
 * of each root that is a view group. The check therefore depends on the tooltip window keeping its
 * TextView as the first child.
 */
package com.renlenex.userProjects.internal.onboarding

import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import com.renlenex.studio.LauncherActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class RealFilesOnboardingTooltipManagerTest {
    /**
     * Each popup window is its own root. mapNotNull drops every root whose first child is not a
     * TextView, so only text-bearing windows are counted.
     */
    private fun shownTooltips() = WindowManagerGlobal.getInstance().viewRootNames
        .map { WindowManagerGlobal.getInstance().getRootView(it) }
        .filterIsInstance<android.view.ViewGroup>().mapNotNull { (it.getChildAt(0) as? TextView)?.text?.toString() }

    @Test
    fun theSaveIconTooltipShowsOnceEvenForANewManager() {
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // Added to the activity's content view at a fixed 40 by 40 size, so the anchor is attached
        // to a window before any tooltip is asked to show on it.
        val anchor = AppCompatImageView(activity).also { activity.addContentView(it, android.view.ViewGroup.LayoutParams(40, 40)) }
        val manager = GlobalContext.get().get<RealFilesOnboardingTooltipManager>()

        manager.showSaveIconTooltip(anchor, "editor", activity.lifecycleScope)
        // Idling the main looper runs the work started in the lifecycle scope, so the tooltip
        // window exists before the window roots are read.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Replace your file in the cloud instead of downloading a new copy"), shownTooltips())

        // Built by hand over the preferences file named user_files_onboarding, with its other two
        // dependencies from the container, so only what was stored by the first call can keep it
        // from showing again.
        val later = RealFilesOnboardingTooltipManager(
            garteto.preferences.Preferences(activity.getSharedPreferences("user_files_onboarding", 0)), GlobalContext.get().get(), GlobalContext.get().get(),
        )
        later.showSaveIconTooltip(anchor, "editor", activity.lifecycleScope)
        ShadowLooper.idleMainLooper()
        // Still one, because the first tooltip remains and the second manager added none.
        assertEquals(1, shownTooltips().size)
    }
}
