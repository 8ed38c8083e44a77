/*
 * Checks how ResultDispatcher reacts to an ActivityResult, which depends on the fragment it holds
 * and on its int. With a settings fragment and 4, a cancelled result finishes the host activity
 * and RESULT_OK keeps it. With a space item fragment and 2, an OK result from "space_page" records
 * the item id and a cancelled one reloads.
 */
package com.facebook.login

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.renlenex.spaces.impl.presenter.spaceitempage.SpaceItemFragment
import com.socialin.android.preference.PrefFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResultDispatcherTest {
    /**
     * commitNow attaches the fragment synchronously, so requireActivity works as soon as this
     * returns. Each call builds its own activity, so finishing one does not touch another
     * fragment's host.
     */
    private fun <T : Fragment> hosted(fragment: T): T = fragment.also {
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager.beginTransaction().add(it, "page").commitNow()
    }

    @Test
    fun aCancelledScreenClosesTheSettingsPageButAnAnswerKeepsIt() {
        val kept = hosted(PrefFragment())
        ResultDispatcher(kept, 4).onActivityResult(ActivityResult(Activity.RESULT_OK, null))
        assertFalse(kept.requireActivity().isFinishing)
        val cancelled = hosted(PrefFragment())
        ResultDispatcher(cancelled, 4).onActivityResult(ActivityResult(Activity.RESULT_CANCELED, null))
        assertTrue(cancelled.requireActivity().isFinishing)
    }

    @Test
    fun onlyASpacePagesAnswerUpdatesTheItemAnythingElseReloads() {
        val page = hosted(SpaceItemFragment())
        val fromSpace = Intent().putExtra("from", "space_page").putExtra("item_id", "item-7")
        ResultDispatcher(page, 2).onActivityResult(ActivityResult(Activity.RESULT_OK, fromSpace))
        // The same extras with RESULT_CANCELED leave the recorded id as it was and add exactly one
        // reload.
        ResultDispatcher(page, 2).onActivityResult(ActivityResult(Activity.RESULT_CANCELED, fromSpace))
        assertEquals("item-7", page.spaceItemViewModel().updatedItemId.value)
        assertEquals(1, page.spaceItemViewModel().reloads.value)
    }
}
