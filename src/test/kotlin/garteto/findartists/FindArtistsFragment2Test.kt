/*
 * Drives the Find artists screens under Robolectric against Koin's in-memory users and follow
 * servers. It covers suggested artists, follows that only work once a user is signed in, matching
 * a fake contacts provider against users, and the contacts button with its returned count. Lists
 * load asynchronously, so each test waits through settle before asserting. users() reseeds the
 * user map, and tests sign in by saving a user to UserCacheUseCase.
 */
package garteto.findartists

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import androidx.test.core.app.ApplicationProvider
import com.renlenex.studio.R
import com.renlenex.studio.signedInLauncher
import com.renlenex.studio.rowTexts
import com.renlenex.studio.model.ItemControl
import com.renlenex.studio.profile.FindArtistsActivity
import com.renlenex.studio.profile.service.InMemoryUsersServer
import com.renlenex.studio.renlenex.profile.activity.FindFriendsActivity
import com.renlenex.studio.screens
import com.renlenex.user.model.User
import com.renlenex.user.model.ViewerUser
import garteto.follow.FollowApi
import garteto.follow.InMemoryFollowServer
import garteto.userusecase.UserCacheUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FindArtistsFragment2Test {
    /**
     * Koin must already be started by the application before this test class is created.
     */
    private val koin = GlobalContext.get()
    /**
     * A getter, so the follow server is looked up from Koin on each use.
     */
    private val follows get() = koin.get<FollowApi>() as InMemoryFollowServer

    /**
     * A fake contacts provider. Every query, whatever its uri, projection or selection, returns
     * the two names "Ana" and "Cy". These match seeded users 1 and 3. Writes do nothing and report
     * zero rows.
     */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf(ContactsContract.Contacts.DISPLAY_NAME)).apply { addRow(arrayOf("Ana")); addRow(arrayOf("Cy")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    /**
     * Polls up to 100 times, each round sleeping 20 ms of real time and then idling the main
     * looper. It returns as soon as done() is true. If done() never turns true it returns quietly
     * after about two seconds, and the next assertion is what fails.
     */
    private fun settle(done: () -> Boolean) {
        repeat(100) { if (done()) return; Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
    }

    /**
     * Clears the map first so users from earlier setup do not show, leaving exactly ids 1 to 3.
     */
    private fun users() = koin.get<InMemoryUsersServer>().users.apply {
        clear(); put(1, ViewerUser(1, "Ana", "ana")); put(2, ViewerUser(2, "Ben", "ben")); put(3, ViewerUser(3, "Cy", "cy"))
    }

    @Test
    fun suggestedArtistsAreFollowedOneByOneOnlyOnceSignedIn() {
        users()
        val activity = Robolectric.buildActivity(FindArtistsActivity::class.java).setup().get()
        // The suggested fragment is added asynchronously, so the lookup is retried until it
        // exists.
        settle { activity.supportFragmentManager.findFragmentByTag("find_artists_suggested_fragment_tag") != null }
        val fragment = activity.supportFragmentManager.findFragmentByTag("find_artists_suggested_fragment_tag") as FindArtistsFragment2
        // Three items: the three seeded users.
        settle { fragment.adapter!!.itemCount == 3 }
        val ana = fragment.adapter!!.items[0]

        // With nobody signed in, the click stores no follow under -1L and Ana stays unfollowed.
        // The follow action also stays enabled, so the same click can succeed later.
        fragment.onItemClick(0, ItemControl.FOLLOW, ana, activity.window.decorView)
        assertTrue(follows.followingOf(-1L).isEmpty() && !ana.isFollowing && fragment.followActionEnabled)

        // Saving user 4 signs them in. The same click on item 0 then follows user 1 on behalf of
        // 4.
        koin.get<UserCacheUseCase>().saveUser(User(4L, "key"))
        fragment.onItemClick(0, ItemControl.FOLLOW, ana, activity.window.decorView)
        assertEquals(setOf(1L), follows.followingOf(4L))
        assertTrue(ana.isFollowing)
    }

    @Test
    fun theSignedInUserSeesWhomTheyFollowAndIsNotSuggestedToThemself() {
        val launcher = signedInLauncher()
        screens.first { it.title == "Find artists" }.open(launcher)
        // The activity is built from the intent the launcher started, so it gets the same extras
        // the real screen entry sends.
        val activity = Robolectric.buildActivity(FindArtistsActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        // A lambda so every call looks the fragment up again. It may be missing at first, hence
        // the nullable cast.
        val page = { activity.supportFragmentManager.findFragmentByTag("find_artists_suggested_fragment_tag") as FindArtistsFragment2? }
        settle { (page()?.recyclerView?.childCount ?: 0) > 0 }
        // This test does not call users(), so the list is whatever the server holds for the
        // signed-in launcher user, and that user is not among the rows.
        assertEquals(listOf("Ana", "Ben", "Cy", "Eli", "Mo"), page()!!.adapter!!.items.map { it.name })
        // Each row reads name, handle and button label. Only Ana, already followed, shows
        // "Following".
        assertEquals(listOf("Ana @ana Following", "Ben @ben Follow", "Cy @cy Follow", "Eli @eli Follow", "Mo @mo Follow"), rowTexts(page()!!.recyclerView))
    }

    @Test
    fun contactsFoundAmongUsersAreAllFollowedAndTheScreenEndsWithTheirCount() {
        users()
        // Registers the fake under the contacts authority, so the screen's contacts query reaches
        // it.
        Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
        koin.get<UserCacheUseCase>().saveUser(User(4L, "key"))
        // This extra puts FindFriendsActivity into contacts mode.
        val intent = Intent(ApplicationProvider.getApplicationContext(), FindFriendsActivity::class.java).putExtra("connect_type", "contacts.friends")
        val activity = Robolectric.buildActivity(FindFriendsActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.find_artists_list) as FindArtistsFragment2
        // Only the two contact names that match users appear: Ana and Cy, not Ben.
        settle { fragment.adapter!!.itemCount == 2 }
        assertEquals(listOf("Ana", "Cy"), fragment.adapter!!.items.map { it.name })
        // The result count is set as soon as matches load, before any follow.
        assertEquals(2, shadowOf(activity).resultIntent.getIntExtra("find_friends_count", 0))

        // Following all follows ids 1 and 3 for user 4, and the activity then finishes itself.
        activity.findViewById<android.view.View>(R.id.find_friends_follow_all).performClick()
        settle { activity.isFinishing }
        assertEquals(setOf(1L, 3L), follows.followingOf(4L))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theContactsButtonOpensFindFriendsAndTheFoundCountComesBackAndStaysAsSynced() {
        // Grants READ_CONTACTS up front, so the flow runs with the permission already held.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(android.Manifest.permission.READ_CONTACTS)
        val screen = Robolectric.buildActivity(FindArtistsActivity::class.java).setup()
        val activity = screen.get()
        val status = activity.findViewById<android.widget.TextView>(R.id.find_contacts_status)
        assertEquals(activity.getString(R.string.find_contacts_not_synced), status.text.toString())
        // Luminance above 0.5 means the not-synced status is drawn in a light color.
        assertTrue(android.graphics.Color.luminance(status.currentTextColor) > 0.5f)
        val page = activity.supportFragmentManager.findFragmentById(R.id.find_artists_list) as FindArtistsFragment
        activity.findViewById<android.view.View>(R.id.find_contacts_btn).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(FindFriendsActivity::class.java.name, started.component!!.className)
        assertEquals("contacts.friends", started.getStringExtra("connect_type"))

        // Delivers the result straight to the page, as if FindFriendsActivity had returned a count
        // of 2 under request code 349.
        page.onActivityResult(349, android.app.Activity.RESULT_OK, Intent().putExtra("find_friends_count", 2))
        // Pausing and resuming makes the screen re-read the stored count. The count then shows as
        // "2" and the status flips to synced.
        screen.pause().resume()
        val count = activity.findViewById<android.widget.TextView>(R.id.find_contacts_count)
        assertEquals(activity.getString(R.string.find_friends_contacts_count, "2"), count.text.toString())
        assertEquals(android.view.View.VISIBLE, count.visibility)
        assertEquals(activity.getString(R.string.find_contacts_synced), status.text.toString())
    }
}
