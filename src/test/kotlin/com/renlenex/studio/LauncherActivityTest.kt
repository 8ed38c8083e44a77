/*
 * Starts LauncherActivity under Robolectric and uses its list of screens as the way into the app.
 * The first test checks that the application context is registered, that the list shows the
 * screens' titles in order, and that a click opens the analytics settings activity. The second
 * test puts a user into Koin-held state, then opens four entries in turn. Each entry either starts
 * an activity, which the test builds from the launcher's next started intent, or places a fragment
 * in the launcher. The test waits for each screen's data before checking it.
 */
package com.renlenex.studio

import android.os.Looper
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.renlenex.challenge.adapter.ChallengeAdapter
import com.renlenex.studio.model.ItemControl
import com.renlenex.studio.profile.FindArtistsActivity
import com.renlenex.studio.profile.dashboard.activity.DashboardActivity
import com.renlenex.studio.renlenex.profile.activity.GalleryItemShowActivity
import com.renlenex.user.model.User
import garteto.challenge.ChallengeDetailsFragment
import garteto.challenge.ChallengeItem
import garteto.dashboard.DashboardFragment
import garteto.di.AppContextProvider
import garteto.findartists.FindArtistsFragment2
import garteto.follow.FollowApi
import garteto.follow.InMemoryFollowServer
import garteto.user.UserState
import garteto.userusecase.UserCacheUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LauncherActivityTest {
    @Test
    fun startsTheProgramAndListsItsScreens() {
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // AppContextProvider must hand out this very application instance, not some other context.
        assertSame(ApplicationProvider.getApplicationContext<StudioApplication>(), AppContextProvider.getContext())
        val list = activity.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        // Each adapter item is compared with the title at the same index, so both the order and
        // the count of screens must match.
        assertEquals(screens.map { it.title }, (0 until list.adapter.count).map { list.adapter.getItem(it) })

        val entry = screens.indexOfFirst { it.title == "Analytics debug" }
        // The position is found by title, so the test does not depend on where the entry sits in
        // the list.
        list.performItemClick(list, entry, entry.toLong())
        assertEquals(
            "com.renlenex.analytics.debug.components.experiments.AnalyticsSettingsActivity",
            shadowOf(activity).nextStartedActivity.component!!.className,
        )
    }

    @Test
    fun theServersScreensShowTheirDataFilesAndAFollowChangesIt() {
        val koin = GlobalContext.get()
        // The same user, id 1000, goes into both the cache and the live user state, so screens
        // that read either one see it.
        koin.get<UserCacheUseCase>().saveUser(User(1000L, "key", username = "studio_user"))
        koin.get<UserState>().user = User(1000L, "key", username = "studio_user")
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val list = launcher.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        fun open(title: String) = screens.indexOfFirst { it.title == title }.let { list.performItemClick(list, it, it.toLong()) }
        // settle runs 250 rounds. While done() is false, each round sleeps 20 ms and idles the
        // main looper, which gives background work about 5 s in total. Once done() is true, the
        // remaining rounds do nothing. It never fails by itself.
        fun settle(done: () -> Boolean) = repeat(250) { if (!done()) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }

        open("Gallery item")
        val gallery = Robolectric.buildActivity(GalleryItemShowActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Harbour at dawn", gallery.findViewById<TextView>(R.id.gallery_item_title).text.toString())

        open("Profile stats dashboard")
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        val stats = dashboard.supportFragmentManager.fragments.single() as DashboardFragment
        // The count view is read only after the statistics values have arrived.
        settle { stats.statisticsView.values.isNotEmpty() }
        assertEquals("124 (+12)", stats.firstStateView.countView.text.toString())

        open("Find artists")
        val find = Robolectric.buildActivity(FindArtistsActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        val suggested = { find.supportFragmentManager.findFragmentByTag("find_artists_suggested_fragment_tag") as FindArtistsFragment2? }
        settle { (suggested()?.adapter?.itemCount ?: 0) > 0 }
        val artists = suggested()!!.adapter!!.items
        assertEquals(listOf("Ana", "Ben", "Cy", "Eli", "Mo"), artists.map { it.name }.take(5))
        suggested()!!.onItemClick(1, ItemControl.FOLLOW, artists[1], find.window.decorView)
        // The in-memory follow server is read directly to see what user 1000 follows after the
        // click on the second artist.
        assertEquals(setOf(1L, 2L), (koin.get<FollowApi>() as InMemoryFollowServer).followingOf(1000L))

        open("Challenge details")
        shadowOf(Looper.getMainLooper()).idle()
        // This entry starts no activity: its fragment is added to the launcher, so it is the last
        // fragment there.
        val challenge = launcher.supportFragmentManager.fragments.last() as ChallengeDetailsFragment
        val submissions = { (challenge.adapter as ChallengeAdapter).items.mapNotNull { (it as? ChallengeItem)?.imageItem?.getId() } }
        // Rows that are not ChallengeItem, or that have no image id, are dropped by mapNotNull
        // before they are counted.
        settle { submissions().size >= 30 }
        assertEquals((201L..230L).toList(), submissions().take(30))
    }
}
