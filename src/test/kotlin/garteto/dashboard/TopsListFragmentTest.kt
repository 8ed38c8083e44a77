/*
 * Seeds the stats server's tops for user 7 and "top-photos" with two stickers, then opens
 * DashboardTopsActivity with the matching extras. It checks that the first load orders by likes
 * and that applySort with "comments" reorders the list. It also checks that the chosen key is kept
 * in TopsRequest.topPhotosSortKey.
 */
package garteto.dashboard

import android.content.Intent
import android.os.Looper
import com.renlenex.studio.profile.dashboard.activity.DashboardTopsActivity
import com.renlenex.studio.profile.datasource.api.InMemoryStatsServer
import garteto.imageitems.StickerItem
import garteto.requests.TopsRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TopsListFragmentTest {
    @Test
    fun topPhotosComeByTheChosenSortWhichIsRemembered() {
        val a = StickerItem(1, "http://localhost/1.jpg")
        val b = StickerItem(2, "http://localhost/2.jpg")
        GlobalContext.get().get<InMemoryStatsServer>().tops[7L to "top-photos"] = mutableListOf(
            InMemoryStatsServer.Top(a, mapOf("likes" to 1L, "comments" to 9L)), InMemoryStatsServer.Top(b, mapOf("likes" to 5L)))
        val intent = Intent().putExtra("key.user.id", 7L).putExtra("key.page.type", "top-photos")
        val activity = Robolectric.buildActivity(DashboardTopsActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.single() as TopsListFragment
        // Always runs all 50 rounds, about a second, so the loads from other threads can finish.
        fun settle() = repeat(50) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        settle()
        // By likes, b (5) comes before a (1).
        assertEquals(listOf(b, a), fragment.adapter.items)
        fragment.applySort(fragment.getSortLabel("comments", false), "comments")
        settle()
        // By comments, a (9) comes before b, which has no comments count at all.
        assertEquals(listOf(a, b), fragment.adapter.items)
        assertEquals("comments", TopsRequest.topPhotosSortKey)
    }
}
