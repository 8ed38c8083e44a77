/*
 * Robolectric tests that reach ProfileSettingsActivity the way a user would. A LauncherActivity is
 * set up, its list entry titled "Edit profile" is clicked, and the intent that click started is
 * used to build and set up the activity under test. The tests then check three things: the
 * activity hosts its profileFragment in the content container, it reacts in its own way to the
 * result codes 118 and 120, and a recreation keeps the restored page rather than adding a second
 * one.
 */
package com.renlenex.studio.renlenex.profile.activity

import android.app.Activity
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.ListView
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.renlenex.profile.fragment.EditProfileFragment
import com.renlenex.studio.screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class ProfileSettingsActivityTest {
    /**
     * The launcher's first content child is cast to ListView, so this fails if the launcher lays
     * out anything else first. The index of the "Edit profile" entry in screens serves as both
     * position and id for the click, and indexOfFirst gives -1 if no entry has that title.
     */
    private fun openController(): ActivityController<ProfileSettingsActivity> {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val list = launcher.window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        val entry = screens.indexOfFirst { it.title == "Edit profile" }
        list.performItemClick(list, entry, entry.toLong())
        // nextStartedActivity takes the intent that the click just started, so each call here must
        // follow its own click.
        return Robolectric.buildActivity(ProfileSettingsActivity::class.java, shadowOf(launcher).nextStartedActivity).setup()
    }

    private fun open(): ProfileSettingsActivity = openController().get()

    @Test
    fun hostsTheEditProfilePageAndBackLeavesThroughIt() {
        val activity = open()
        // The page must sit in android.R.id.content and be the very instance that the activity
        // exposes as profileFragment.
        assertSame(activity.profileFragment, activity.supportFragmentManager.findFragmentById(android.R.id.content))
        assertTrue(activity.isEventSent)
        // After 118 the fragment is marked removeConfirmed but the activity stays open. Only the
        // back key then finishes it, and onKeyDown reports that key as handled.
        activity.onFragmentFinishWithResultOK(118)
        assertTrue(activity.profileFragment.removeConfirmed)
        assertFalse(activity.isFinishing)
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun logoutFinishesWithTheLogoutResult() {
        val activity = open()
        // 120 finishes the activity at once, with RESULT_OK and a "logout" extra set to true.
        activity.onFragmentFinishWithResultOK(120)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("logout", false))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aRecreatedActivityKeepsTheRestoredPageAndAddsNoSecond() {
        // recreate() rebuilds the activity from its saved state. Exactly one EditProfileFragment
        // must remain, and profileFragment must point at it, so the activity has to reuse the
        // restored fragment.
        val activity = openController().recreate().get()
        val pages = activity.supportFragmentManager.fragments.filterIsInstance<EditProfileFragment>()
        assertEquals(1, pages.size)
        assertSame(activity.profileFragment, pages.single())
    }
}
