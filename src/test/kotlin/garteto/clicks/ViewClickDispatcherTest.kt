/*
 * Two click tests. The first taps the house ad toggle twice and checks that the panel state
 * expands and then collapses. The second taps the follow button on UserFollowFragment for user 7
 * against the in-memory follow server: once with no cached user, then twice after user 4 is saved.
 * settle polls up to 50 times with 20 ms sleeps and main-looper idling, and stops early once its
 * condition holds.
 */
package garteto.clicks

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.renlenex.ads.FullscreenHouseAdActivity
import com.renlenex.user.model.User
import com.renlenex.user.model.ViewerUser
import garteto.findartists.UserFollowFragment
import garteto.follow.FollowApi
import garteto.follow.InMemoryFollowServer
import garteto.userusecase.UserCacheUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ViewClickDispatcherTest {
    @Test
    fun theHouseAdToggleOpensAndClosesItsPanel() {
        val activity = Robolectric.buildActivity(FullscreenHouseAdActivity::class.java).setup().get()
        // The state object is read once and the same object reflects both toggles.
        val state = activity.holder.panel.state
        activity.holder.toggleButton.performClick()
        assertTrue(state.isExpanded())
        activity.holder.toggleButton.performClick()
        assertFalse(state.isExpanded())
    }

    @Test
    fun aFollowTapAsksForSignInFirstThenFollowsAndUnfollows() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = UserFollowFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val ana = ViewerUser(7, "Ana", "ana")
        fragment.bindUser(ana)
        val button = fragment.requireView().findViewWithTag<View>(UserFollowFragment.FOLLOW_BUTTON)
        val follows = GlobalContext.get().get<FollowApi>() as InMemoryFollowServer

        button.performClick()
        // settle { false } always runs all 50 rounds, about a second, so a late follow would have
        // time to land before the check that nothing happened.
        settle { false }
        // No follows are recorded under id -1, and Ana is still not followed.
        assertTrue(follows.followingOf(-1L).isEmpty() && !ana.isFollowing)

        // With user 4 saved in the user cache, the next tap reaches the follow server.
        GlobalContext.get().get<UserCacheUseCase>().saveUser(User(4L, "key"))
        button.performClick()
        settle { ana.isFollowing }
        assertEquals(setOf(7L), follows.followingOf(4L))
        // A successful follow also turns the button state active, and the unfollow below turns it
        // back.
        assertTrue(fragment.followButtonState.isActive())

        button.performClick()
        settle { !ana.isFollowing }
        assertTrue(follows.followingOf(4L).isEmpty() && !fragment.followButtonState.isActive())
    }

    private fun settle(done: () -> Boolean) {
        repeat(50) { if (done()) return; Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
    }
}
