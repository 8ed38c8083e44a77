/*
 * Tests objects made by k with case 0. For a feed image holder, remix and like events become click
 * actions sent to the feed listener. For a mask selection fragment, a mask from an unknown
 * category goes into a new "recent" category, which is selected before the mask is applied.
 */
package com.facebook.login

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.renlenex.image.ImageItem
import com.renlenex.social.ClickAction
import com.renlenex.studio.editor.history.action.MaskAction
import garteto.feedactions.FeedItemActionListener
import garteto.feedevents.ItemLikeEvent
import garteto.feedevents.ItemRemixEvent
import garteto.feedholders.FeedImageViewHolder
import garteto.maskselection.MaskSelectionFragment
import garteto.selection.ItemCategory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric

@RunWith(RobolectricTestRunner::class)
class KCallbacksTest {
    private val seen = ArrayList<Pair<ImageItem, ClickAction>>()
    /**
     * The listener keeps each reported item with its action and ignores the other two arguments.
     */
    private val listener = FeedItemActionListener { item, _, action, _ -> seen.add(item to action) }
    private val holder = FeedImageViewHolder(View(ApplicationProvider.getApplicationContext()), listener)

    @Test
    fun aRestrictedItemThatIsNotOwnedIsRemixedAsAPlainImageAndLikesCarryTheNewState() {
        val restricted = ImageItem(id = 1L, isRestricted = true)
        // Remixing the restricted item must report a plain image action, while the ordinary item
        // reports a remix.
        k(0, holder, restricted).onItemEvent(ItemRemixEvent())
        k(0, holder, ImageItem(id = 2L)).onItemEvent(ItemRemixEvent())
        // A like event with true reports an instant like, and the reported item's state must be
        // liked.
        k(0, holder, restricted).onItemEvent(ItemLikeEvent(true))

        assertEquals(listOf(ClickAction.ACTION_IMAGE, ClickAction.ACTION_IMAGE_REMIX, ClickAction.ACTION_LIKE_INSTANT), seen.map { it.second })
        assertTrue(seen[2].first.state().isLiked)
    }

    @Test
    fun aMaskFromNoCategoryGoesToAFirstRecentCategoryWhichIsSelectedBeforeItIsApplied() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = MaskSelectionFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.categoryAdapter.addCategory(ItemCategory("hearts"))
        // The adapter holds only "hearts", so this mask's item has no category to join.
        val action = MaskAction(MaskAction.Resource("shop", "free", "mask", "pack", "star", "https://example.invalid/star.png", false))

        k(0, fragment, action).onSuccess(null)

        // The new category goes first, ahead of "hearts".
        val recent = fragment.categoryAdapter.categories[0]
        assertEquals("recent", recent.name)
        assertEquals("star", recent.items.single().id)
        assertSame(recent, fragment.selectedCategory)
        assertSame(action, fragment.appliedMask)
        // Exactly one listener must be registered on the new category.
        assertEquals(1, recent.listeners.size)
    }
}
