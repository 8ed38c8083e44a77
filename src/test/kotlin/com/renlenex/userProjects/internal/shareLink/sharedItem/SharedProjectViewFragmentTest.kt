package com.renlenex.userProjects.internal.shareLink.sharedItem

import android.content.Intent
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.screens
import com.renlenex.userProjects.internal.shareLink.options.sharedItemOptions.SharedItemOptionsBottomSheetDialog
import garteto.databinding.BottomSheetOptionsBinding
import garteto.databinding.LayoutSingleItemInfoBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SharedProjectViewFragmentTest {
    @Test
    fun opensTheSharedProjectFromItsOptions() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get() as FragmentActivity
        val list = launcher.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        val entry = screens.indexOfFirst { it.title == "Project shared with me" }
        list.performItemClick(list, entry, entry.toLong())
        ShadowLooper.idleMainLooper()
        val page = launcher.supportFragmentManager.fragments.filterIsInstance<SharedProjectViewFragment>().single()

        LayoutSingleItemInfoBinding.bind(page.requireView()).optionsImageView.performClick()
        ShadowLooper.idleMainLooper()
        val options = page.childFragmentManager.fragments.filterIsInstance<SharedItemOptionsBottomSheetDialog>().single()
        val rows = BottomSheetOptionsBinding.bind(options.requireView()).options
        assertEquals(listOf("Open"), (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString() })

        rows.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        val opened = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://share.renlenex.example/p/shared-project.png", opened.dataString)
    }
}
