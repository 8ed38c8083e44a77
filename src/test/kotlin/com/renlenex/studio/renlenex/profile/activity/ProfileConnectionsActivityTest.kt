/*
 * Checks ProfileConnectionsActivity in its following and followers modes against in-memory user
 * and follow servers taken from Koin. Each test seeds three users and a small follow graph, then
 * opens the screen through a launcher entry. It polls the main looper until the tabs, fragments or
 * list items appear before reading them.
 */
package com.renlenex.studio.renlenex.profile.activity

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.R
import com.renlenex.studio.profile.service.InMemoryUsersServer
import com.renlenex.studio.screens
import com.renlenex.user.model.ViewerUser
import com.renlenex.studio.adapter.RecyclerViewAdapter
import garteto.follow.FollowApi
import garteto.follow.InMemoryFollowServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfileConnectionsActivityTest {
    /**
     * This is the global Koin container, so the servers seeded here are the ones the activity's
     * lookups through it return.
     */
    private val koin = GlobalContext.get()

    private fun open(title: String): ProfileConnectionsActivity {
        // Seeds user 1 as the profile, with one hashtag and 1200 followings, plus users 2 and 3 as
        // plain profiles.
        koin.get<InMemoryUsersServer>().users.apply {
            put(1, ViewerUser(1, "Ana", "ana", hashtags = listOf("cats"), followingsCount = 1200, followingHashtagsCount = 1))
            put(2, ViewerUser(2, "Ben", "ben")); put(3, ViewerUser(3, "Cy", "cy"))
        }
        (koin.get<FollowApi>() as InMemoryFollowServer).apply { following.clear(); follow(1, 2, "test"); follow(3, 1, "test") }
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val list = launcher.window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        val entry = screens.indexOfFirst { it.title == title }
        list.performItemClick(list, entry, entry.toLong())
        val intent: Intent = shadowOf(launcher).nextStartedActivity
        return Robolectric.buildActivity(ProfileConnectionsActivity::class.java, intent).setup().visible().get()
    }

    private fun names(list: RecyclerView): List<String> {
        // Retries up to 100 times at 20 ms until the adapter is non-empty. If it is still empty
        // after that, an empty list is returned and the caller's assertion fails.
        repeat(100) { if ((list.adapter as RecyclerViewAdapter<*, *>).items.isEmpty()) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        return (list.adapter as RecyclerViewAdapter<*, *>).items.map { (it as ViewerUser).name }
    }

    @Test
    fun followingShowsTheArtistsAndHashtagsTabsWithTheLoadedProfilesCounts() {
        val activity = open("Profile following")
        repeat(100) { if (activity.tabAdapter == null) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        // The tab counts come from the seeded profile: 1200 followings are shortened to "1.2K
        // Artists", and one hashtag takes the singular "Hashtag".
        assertEquals(listOf("1.2K Artists", "1 Hashtag"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        shadowOf(Looper.getMainLooper()).idle()
        val pager = activity.findViewById<ViewPager>(R.id.view_pager)
        // The artists tab lists the one user that user 1 follows, and the hashtags tab's fragment
        // receives the profile's hashtags in its arguments.
        assertEquals(listOf("Ben"), names((activity.tabAdapter!!.getItem(0).requireView()) as RecyclerView))
        assertEquals(arrayListOf("cats"), activity.tabAdapter!!.items!![1].fragment!!.requireArguments().getStringArrayList("key.user.hashtag"))
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun followersShowTheUsersFollowingTheProfileAndAMissingProfileClosesTheScreen() {
        val activity = open("Profile followers")
        repeat(100) { if (activity.supportFragmentManager.findFragmentById(R.id.container) == null) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        // The followers page lists the one user who follows user 1.
        assertEquals(listOf("Cy"), names(activity.supportFragmentManager.findFragmentById(R.id.container)!!.requireView() as RecyclerView))

        // An intent with the followers page type but no profile extra makes the activity finish
        // during setup.
        val intent = Intent(ApplicationProvider.getApplicationContext(), ProfileConnectionsActivity::class.java).putExtra("key.page.type", "page.followers")
        assertTrue(Robolectric.buildActivity(ProfileConnectionsActivity::class.java, intent).setup().get().isFinishing)
    }
}
