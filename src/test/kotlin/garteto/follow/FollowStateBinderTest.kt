/*
 * Opens an artist profile from the launcher's screen list and checks the header, avatar and
 * buttons built from the in-memory users server. A follow tapped while signed out completes after
 * sign-in, and the button turns into a muted "Following". The test ends with the followers and
 * invite buttons opening their activities. Waiting is done by polling the title while idling the
 * main looper.
 */
package garteto.follow

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import com.ds.renlenex.view.button.RenlenexButton
import com.ds.renlenex.view.text.RenlenexTextView
import com.facebook.drawee.view.SimpleDraweeView
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.R
import com.renlenex.studio.completeSignIn
import com.renlenex.studio.profile.ProfileActivity
import com.renlenex.studio.profile.service.InMemoryUsersServer
import com.renlenex.studio.renlenex.profile.activity.InviteFriendsMainActivity
import com.renlenex.studio.renlenex.profile.activity.ProfileConnectionsActivity
import com.renlenex.studio.screens
import com.renlenex.user.model.ViewerUser
import garteto.palette.ColorPalette
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class FollowStateBinderTest {
    /**
     * Walks the view tree depth first and collects the text of every visible RenlenexButton in
     * layout order. The walk stops at any view that is not VISIBLE, so a hidden group hides all
     * its buttons.
     */
    private fun shownButtons(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is RenlenexButton -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shownButtons(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun anArtistProfileShowsTheServersUserFollowsOnceSignedInAndOpensItsLists() {
        // The profile's counts and photo come from this seeded user: 12 followers and 3
        // followings, which appear as button labels below.
        get<InMemoryUsersServer>(InMemoryUsersServer::class.java).users[1] =
            ViewerUser(1, "Ana", "ana", followingsCount = 3, followers = 12, photo = "http://localhost/ana.png")
        // Removing any earlier follow by 1000L of user 1 makes the profile start on "Follow".
        val follows = (get<FollowApi>(FollowApi::class.java) as InMemoryFollowServer).apply { unfollow(1000L, 1L) }
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // The launcher's content is a ListView of screens. Clicking the "Artist profile" index
        // starts ProfileActivity, whose intent is picked up next.
        val list = launcher.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        val entry = screens.indexOfFirst { it.title == "Artist profile" }
        list.performItemClick(list, entry, entry.toLong())
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        val title = profile.findViewById<RenlenexTextView>(R.id.profileTitle)
        // Polls up to 100 rounds of 20 ms until the title is filled, idling the main looper each
        // time.
        repeat(100) { if (title.text.isEmpty()) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }

        assertEquals(listOf("ana", "Ana"), listOf(profile.findViewById<RenlenexTextView>(R.id.toolbarTitle).text.toString(), title.text.toString()))
        assertNotNull(profile.findViewById<SimpleDraweeView>(R.id.profileAvatar).controller)
        // The buttons in on-screen order. Only visible ones count, so no sign-in or edit buttons
        // may show.
        assertEquals(listOf("Invite", "Follow", "12 Followers", "3 Following"), shownButtons(profile.window.decorView))

        val follow = profile.findViewById<RenlenexButton>(R.id.primaryButton)
        // The click comes before sign-in. completeSignIn finishes it, and the follow then lands
        // under 1000L.
        follow.performClick()
        ShadowLooper.idleMainLooper()
        completeSignIn(profile)
        assertEquals(setOf(1L), follows.followingOf(1000L))
        assertEquals("Following", follow.text.toString())
        // After following, the button's background switches to the palette's muted button color.
        assertEquals(ColorPalette.button.muted.background.color(), (follow.background as android.graphics.drawable.GradientDrawable).color!!.defaultColor)

        // The followers button opens the connections screen on its followers page.
        profile.findViewById<View>(R.id.btnFollowers).performClick()
        val followers = shadowOf(profile).nextStartedActivity
        assertEquals(ProfileConnectionsActivity::class.java.name, followers.component!!.className)
        assertEquals("page.followers", followers.getStringExtra("key.page.type"))
        profile.findViewById<View>(R.id.profileInviteFriends).performClick()
        assertEquals(InviteFriendsMainActivity::class.java.name, shadowOf(profile).nextStartedActivity.component!!.className)
    }
}
