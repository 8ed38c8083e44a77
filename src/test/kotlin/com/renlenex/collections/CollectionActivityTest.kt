/*
 * Drives CollectionActivity's selection mode through its view model under Robolectric and checks
 * the screen on each side of it. Turning selection on must show the bottom action bar and the
 * select-all button, and turn off the FAB, the shared-data state and the second tab. Turning it
 * off must hide both views and turn all three back on.
 */
package com.renlenex.collections

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CollectionActivityTest {
    @Test
    fun selectionModeShowsTheActionBarAndSelectAllAndDisablesTheTabsUntilItEnds() {
        val activity = Robolectric.buildActivity(CollectionActivity::class.java).setup().get()
        // Two tabs are added so that tab 1 exists, because its view's enabled flag is how the test
        // sees whether the tabs are locked.
        val tabs = activity.tabLayout!!.apply { addTab(newTab().setText("a")); addTab(newTab().setText("b")) }
        val model = activity.collectionViewModel()

        model.selectionMode.value = true
        assertTrue(activity.isSelectionMode)
        assertEquals(View.VISIBLE, activity.bottomActionBar.visibility)
        assertEquals(View.VISIBLE, activity.selectAllButton.visibility)
        // This is one assertFalse over an OR, so it passes only when the FAB flag, the shared-data
        // state and tab 1 are all off.
        assertFalse(activity.showFab || model.sharedDataState.value!! || tabs.getTabAt(1)!!.view.isEnabled)

        model.selectionMode.value = false
        assertEquals(View.GONE, activity.bottomActionBar.visibility)
        assertEquals(View.GONE, activity.selectAllButton.visibility)
        assertTrue(activity.showFab && model.sharedDataState.value!! && tabs.getTabAt(1)!!.view.isEnabled)
    }
}
