/*
 * Opens the shared-with-me project screen from the launcher's list. It checks that the preview
 * loads as a bitmap, that the options sheet offers only Open, and that Open starts the editor for
 * this item in view-only mode. The editor intent is taken from the application's started
 * activities. Its item id is compared with the id in the fragment's arguments, read under the
 * Arguments class name as key.
 */
package com.renlenex.userProjects.internal.shareLink.sharedItem

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.editor.main.EditorActivity
import com.renlenex.studio.screens
import com.renlenex.userProjects.internal.shareLink.options.sharedItemOptions.SharedItemOptionsBottomSheetDialog
import garteto.databinding.BottomSheetOptionsBinding
import garteto.databinding.LayoutSingleItemInfoBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SharedProjectViewFragmentTest {
    @Test
    fun showsTheSharedProjectsPreviewAndOpensTheProjectToView() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get() as FragmentActivity
        val list = launcher.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        val entry = screens.indexOfFirst { it.title == "Project shared with me" }
        list.performItemClick(list, entry, entry.toLong())
        ShadowLooper.idleMainLooper()
        val page = launcher.supportFragmentManager.fragments.filterIsInstance<SharedProjectViewFragment>().single()
        val binding = LayoutSingleItemInfoBinding.bind(page.requireView())
        // Polls up to 100 times, 10 ms apart, until the image view holds a BitmapDrawable. Any
        // other drawable, or none, keeps the loop going.
        repeat(100) { ShadowLooper.idleMainLooper(); if (binding.contentImage.drawable is BitmapDrawable) return@repeat; Thread.sleep(10) }
        assertTrue(binding.contentImage.drawable is BitmapDrawable)

        binding.optionsImageView.performClick()
        ShadowLooper.idleMainLooper()
        // The options sheet lives in the page's child fragment manager, not the activity's.
        val options = page.childFragmentManager.fragments.filterIsInstance<SharedItemOptionsBottomSheetDialog>().single()
        val rows = BottomSheetOptionsBinding.bind(options.requireView()).options
        assertEquals(listOf("Open"), (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString() })

        rows.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        // The editor start is read from the application's shadow as the next started activity.
        val opened = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(EditorActivity::class.java.name, opened.component!!.className)
        assertEquals(page.requireArguments().getParcelable<SharedProjectViewFragment.Arguments>(SharedProjectViewFragment.Arguments::class.java.name)!!.item.id,
            opened.getStringExtra("item_id"))
        // The default of true means the check passes only when the extra is present and false. A
        // missing extra fails it.
        assertEquals(false, opened.getBooleanExtra("is_free_to_edit", true))
    }
}
