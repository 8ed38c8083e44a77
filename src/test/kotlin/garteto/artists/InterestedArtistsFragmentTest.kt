/*
 * Checks InterestedArtistsFragment inside InterestedArtistsActivity against in-memory Koin fakes.
 * The launcher entry lists whom the signed-in user follows. A guest following an artist goes
 * through a LoginLauncher that signs in user 4, and the follow is then done. User ids are
 * requested in pages of forty. Waits go through settle, which drains the main looper until a
 * condition holds.
 */
package garteto.artists

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.renlenex.image.ImageItem
import com.renlenex.studio.R
import com.renlenex.studio.signedInLauncher
import com.renlenex.studio.rowTexts
import com.renlenex.studio.screens
import com.renlenex.studio.model.ItemControl
import com.renlenex.studio.profile.InterestedArtistsActivity
import com.renlenex.studio.profile.service.InMemoryUsersServer
import com.renlenex.user.model.User
import com.renlenex.user.model.ViewerUser
import garteto.follow.FollowApi
import garteto.follow.InMemoryFollowServer
import garteto.login.LoginLauncher
import garteto.login.LoginResult
import garteto.userusecase.UserCacheUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InterestedArtistsFragmentTest {
    private val koin = GlobalContext.get()

    /**
     * Starts the activity with the ids as one comma-separated extra and returns the fragment
     * hosted in interested_artists_list.
     */
    private fun open(ids: String): InterestedArtistsFragment {
        val intent = Intent(ApplicationProvider.getApplicationContext(), InterestedArtistsActivity::class.java)
            .putExtra(InterestedArtistsActivity.KEY_USER_IDS, ids)
        val activity = Robolectric.buildActivity(InterestedArtistsActivity::class.java, intent).setup().get()
        return activity.supportFragmentManager.findFragmentById(R.id.interested_artists_list) as InterestedArtistsFragment
    }

    private fun settle(done: () -> Boolean) {
        // Checks the condition before each pass, so it returns at once when it already holds;
        // otherwise it sleeps 20 ms and drains the looper, giving up silently after 100 tries and
        // leaving the failure to the assertions.
        repeat(100) { if (done()) return; Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun theLauncherEntryShowsWhomTheSignedInUserFollows() {
        val launcher = signedInLauncher()
        screens.first { it.title == "Interested artists" }.open(launcher)
        // The launcher's started intent is fed straight into a new InterestedArtistsActivity, so
        // the test sees what the entry actually sends.
        val activity = Robolectric.buildActivity(InterestedArtistsActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        val list = (activity.supportFragmentManager.findFragmentById(R.id.interested_artists_list) as InterestedArtistsFragment).recyclerView
        settle { list.childCount == 3 }
        assertEquals(listOf("Ana Following", "Ben Follow", "Cy Follow"), rowTexts(list))
    }

    @Test
    fun aGuestWhoSignsInToFollowAnArtistHasItFollowedThenOneByOne() {
        // Overrides LoginLauncher so opening login caches user 4 and reports LoggedIn without
        // showing any screen.
        loadKoinModules(module {
            single<LoginLauncher> {
                object : LoginLauncher {
                    override suspend fun openLogin(activity: Activity, data: Bundle, source: String): LoginResult {
                        koin.get<UserCacheUseCase>().saveUser(User(4L, "key"))
                        return LoginResult.LoggedIn
                    }
                }
            }
        })
        val users = koin.get<InMemoryUsersServer>().users
        users[1] = ViewerUser(1, "Ana", images = listOf(ImageItem(11L, "https://img.example/11.png")))
        users[2] = ViewerUser(2, "Ben")
        users[3] = ViewerUser(3, "Cy")
        val fragment = open("1,2,3")
        settle { fragment.adapter.items.size == 3 }
        assertEquals(3, fragment.adapter.items.size)

        val server = koin.get<FollowApi>() as InMemoryFollowServer
        fragment.onItemControl(0, ItemControl.FOLLOW)
        settle { server.followingOf(4L).isNotEmpty() }
        assertEquals(setOf(1L), server.followingOf(4L))
        assertTrue(fragment.canFollow)

        // After the first follow went through login, the follow on row 2 applies at once without
        // settle, adding 3 to user 4's follows and marking the row as following.
        fragment.onItemControl(2, ItemControl.FOLLOW)
        assertEquals(setOf(1L, 3L), server.followingOf(4L))
        assertTrue(fragment.adapter.items[2].isFollowing)
    }

    @Test
    fun idsAreAskedForInBatchesOfForty() {
        val fragment = open((1..45).joinToString(","))
        // 45 ids give a first request of ids 1 to 40 and, after loadNextUserIdsPage, a second of
        // 41 to 45.
        assertEquals((1..40).joinToString(","), fragment.request.params!!.userIds)
        fragment.loadNextUserIdsPage()
        assertEquals((41..45).joinToString(","), fragment.request.params!!.userIds)
    }
}
