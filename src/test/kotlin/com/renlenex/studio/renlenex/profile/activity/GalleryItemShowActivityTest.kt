/*
 * Opens GalleryItemShowActivity through the launcher's "Gallery item" entry, optionally posting an
 * item to the in-memory image server first. It checks both outcomes: a found item is shown in an
 * ItemBrowserFragment, and a missing one shows a toast and closes the screen.
 */
package com.renlenex.studio.renlenex.profile.activity

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import com.renlenex.image.ImageItem
import com.renlenex.imagebrowser.InMemoryImageItemServer
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.R
import com.renlenex.studio.screens
import garteto.gallery.ItemBrowserFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GalleryItemShowActivityTest {
    /**
     * A non-null post goes to the Koin-provided in-memory server before the entry is clicked, so
     * the item is there when the activity loads. Idling the main looper after setup lets that load
     * run.
     */
    private fun open(post: ImageItem?): GalleryItemShowActivity {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        post?.let { GlobalContext.get().get<InMemoryImageItemServer>().post(it) }
        val list = launcher.window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        val entry = screens.indexOfFirst { it.title == "Gallery item" }
        list.performItemClick(list, entry, entry.toLong())
        val intent: Intent = shadowOf(launcher).nextStartedActivity
        return Robolectric.buildActivity(GalleryItemShowActivity::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun showsTheItemLoadedByIdAndBackCloses() {
        val activity = open(ImageItem(1L, "https://example.org/1.jpg", "Sunset"))
        // The browser must be the only fragment, and it shows the loaded item's title.
        val browser = activity.supportFragmentManager.fragments.single() as ItemBrowserFragment
        assertEquals("Sunset", browser.requireView().findViewById<TextView>(R.id.gallery_item_title).text.toString())
        // Exactly one vertical pager id is kept for the single item.
        assertEquals(1, activity.verticalPagerIds.size)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anItemThatIsNotThereIsToldAndCloses() {
        // item 1 is now a shop item only, which the gallery's request doesn't find
        GlobalContext.get().get<InMemoryImageItemServer>().post(ImageItem(1L), isShopItem = true)
        val activity = open(null)
        assertEquals("This item is not available", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
        // Besides the toast and finishing, no ItemBrowserFragment may be left in the fragment
        // manager.
        assertFalse(activity.supportFragmentManager.fragments.any { it is ItemBrowserFragment })
    }
}
