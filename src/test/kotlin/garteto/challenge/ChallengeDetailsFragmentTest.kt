package garteto.challenge

import android.os.Looper
import android.widget.ListView
import android.widget.TextView
import com.renlenex.challenge.adapter.ChallengeAdapter
import com.renlenex.image.ImageItem
import com.renlenex.studio.LauncherActivity
import com.renlenex.studio.R
import com.renlenex.studio.apiv3.model.Challenge
import com.renlenex.studio.screens
import garteto.api.ChallengeApi
import garteto.api.InMemoryChallengeServer
import garteto.challengecache.SubmissionsCache
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChallengeDetailsFragmentTest {
    @Test
    fun theLauncherEntryShowsTheChallengeThenItsServerSubmissionsWithoutRepeats() {
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val server = GlobalContext.get().get<ChallengeApi>() as InMemoryChallengeServer
        val photo = { id: Long -> ImageItem(id, "https://img.example/$id.jpg") }
        server.challenges["launcher-challenge"] = InMemoryChallengeServer.Entry(
            Challenge(id = "launcher-challenge", name = "pets", state = "accepting", desc = "Pets from the server", submissionsCount = 3),
            listOf(photo(1), photo(2), photo(1)),
            listOf(photo(5)),
        )
        val list = activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        val entry = screens.indexOfFirst { it.title == "Challenge details" }
        list.performItemClick(list, entry, entry.toLong())
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.fragments.last() as ChallengeDetailsFragment
        // from the arguments: 90000 s is a day and an hour
        assertEquals("Draw your pet", fragment.requireView().findViewById<TextView>(R.id.challenge_toolbar_title).text)
        assertEquals("1d 1h left", fragment.requireView().findViewById<TextView>(R.id.challenge_time_left).text)

        val adapter = fragment.adapter as ChallengeAdapter
        val deadline = System.currentTimeMillis() + 20_000
        while (adapter.itemCount < 5 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // header, owner and own rows, then the two distinct submissions
        assertEquals(listOf(1L, 2L), adapter.items.drop(3).map { (it as ChallengeItem).imageItem!!.getId() })
        assertEquals(5L, adapter.historyItem!!.getId())
        assertEquals("Pets from the server", adapter.header.description)
        assertEquals("active", fragment.challenge!!.getState())
        assertEquals(2, SubmissionsCache.getInstance().submissions!!.size)
    }
}
