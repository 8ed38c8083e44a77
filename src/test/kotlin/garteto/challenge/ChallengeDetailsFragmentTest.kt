/*
 * Tests ChallengeDetailsFragment opened from the launcher and backed by the in-memory challenge
 * server registered in Koin. openFromLauncher stores an optional entry under the
 * "launcher-challenge" key before the click, so the fragment's first requests find it. waitFor
 * polls while answers arrive from other threads, sleeping in real time and advancing the main
 * looper. shown skips the first three adapter rows to leave the submission rows. The cases cover
 * paging, failure toasts with a reload row, the two controller callbacks, and the first display of
 * a challenge.
 */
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
import com.renlenex.imagebrowser.ImageItemApiService
import com.renlenex.imagebrowser.InMemoryImageItemServer
import com.renlenex.social.ResponseStatus
import garteto.observers.ResultDispatcher
import garteto.observers.ResultObserver
import garteto.social.ImageResponseState
import android.graphics.drawable.ColorDrawable
import androidx.core.graphics.ColorUtils
import com.google.android.material.shape.MaterialShapeDrawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ChallengeDetailsFragmentTest {
    private val photo = { id: Long -> ImageItem(id, "https://img.example/$id.jpg") }

    /** Opens the launcher's "Challenge details" entry, with [entry] held by the challenges server if given. */
    private fun openFromLauncher(entry: InMemoryChallengeServer.Entry? = null): ChallengeDetailsFragment {
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // The Koin ChallengeApi is cast to the in-memory server, so this only works while that
        // server is the one registered.
        entry?.let { (GlobalContext.get().get<ChallengeApi>() as InMemoryChallengeServer).challenges["launcher-challenge"] = it }
        val list = activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        val index = screens.indexOfFirst { it.title == "Challenge details" }
        list.performItemClick(list, index, index.toLong())
        shadowOf(Looper.getMainLooper()).idle()
        // The fragment just added by the click is taken to be the last one in the manager.
        return activity.supportFragmentManager.fragments.last() as ChallengeDetailsFragment
    }

    /** Lets the server's answers and the background filtering come back, until [done]. */
    private fun waitFor(done: () -> Boolean) {
        // waitFor gives up after 20 seconds without failing, so the assertion after each call is
        // what reports a timeout.
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            // idleFor also moves the looper clock on by 20 ms, so delayed posts run as well as
            // immediate ones.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        }
    }

    /**
     * The cast fails if any row after the first three is not a ChallengeItem.
     */
    private fun ChallengeDetailsFragment.shown(): List<ChallengeItem> = adapter!!.items.drop(3).map { it as ChallengeItem }

    @Test
    fun nearTheEndOfTheGridTheNextPageOfSubmissionsIsLoaded() {
        // 35 submissions but only 30 shown at first. Scrolling to the end loads the remaining 5,
        // and nextPageUrl is then null because no page is left.
        val fragment = openFromLauncher(InMemoryChallengeServer.Entry(Challenge(id = "launcher-challenge", submissionsCount = 35), (1L..35L).map(photo)))
        waitFor { fragment.shown().size == 30 }
        assertEquals(30, fragment.shown().size)
        // Scrolling to the last adapter position is what brings the grid near its end and triggers
        // the next page.
        fragment.recyclerView!!.scrollToPosition(fragment.adapter!!.itemCount - 1)
        waitFor { fragment.shown().size == 35 }
        assertEquals((1L..35L).toList(), fragment.shown().map { it.imageItem!!.getId() })
        assertEquals(null, fragment.nextPageUrl)
    }

    @Test
    fun aFailedLoadAndItsTapToReloadTellTheUser() {
        // the challenge and its submissions are asked for together: both fail for a challenge that the server lacks
        (GlobalContext.get().get<ChallengeApi>() as InMemoryChallengeServer).challenges.clear()
        val fragment = openFromLauncher()
        // Two toasts are expected, one for each failed request.
        waitFor { ShadowToast.shownToastCount() == 2 }
        assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast())
        // After the reset, getTextOfLatestToast is null until a new toast is shown, which the wait
        // after the tap relies on.
        ShadowToast.reset()
        waitFor { fragment.recyclerView!!.findViewHolderForAdapterPosition(1) != null }
        // After the failure, adapter position 1 holds the reload row as a plain TextView.
        val reload = fragment.recyclerView!!.findViewHolderForAdapterPosition(1)!!.itemView as TextView
        assertEquals("Tap to reload", reload.text.toString())
        reload.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theChallengeControllerCasesActOnTheOpenScreen() {
        val fragment = openFromLauncher(InMemoryChallengeServer.Entry(Challenge(id = "launcher-challenge", submissionsCount = 2), listOf(photo(1), photo(2))))
        waitFor { fragment.shown().size == 2 }
        // the image loaded again by its id comes from the app's item server
        (GlobalContext.get().get<ImageItemApiService>() as InMemoryImageItemServer).post(ImageItem(1, "https://img.example/1-new.jpg"))
        ResultDispatcher(fragment, 9).onChanged(photo(1))
        // Waits for the reloaded item to replace the first shown row with its new url.
        waitFor { fragment.shown()[0].imageItem!!.url!!.endsWith("new.jpg") }
        assertEquals("https://img.example/1-new.jpg", fragment.shown()[0].imageItem!!.url)
        // the server's votes of a submission
        ResultObserver(fragment, 8).onChanged(ImageResponseState(ResponseStatus.SUCCESS, ChallengeItem("2", votesCount = 4, isVoted = true)))
        // Only submission "2" takes the server's 4 votes and voted flag, while submission 1 keeps
        // 0 and false.
        assertEquals(listOf(0 to false, 4 to true), fragment.shown().map { it.votesCount to it.isVoted })
    }
    @Test
    fun theLauncherEntryShowsTheChallengeThenItsServerSubmissionsWithoutRepeats() {
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val server = GlobalContext.get().get<ChallengeApi>() as InMemoryChallengeServer
        // Shadows the class's photo helper with the same mapping.
        val photo = { id: Long -> ImageItem(id, "https://img.example/$id.jpg") }
        // The first list repeats photo(1). The second list's single photo(5) later turns up as the
        // adapter's historyItem.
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
        // the title reads against the app bar
        val title = fragment.requireView().findViewById<TextView>(R.id.challenge_title)
        assertEquals("Draw your pet", title.text)
        // The app bar background can be a plain ColorDrawable or a MaterialShapeDrawable, so the
        // colour is read from whichever it is.
        val bar = fragment.appBarLayout!!.background.let { (it as? ColorDrawable)?.color ?: (it as MaterialShapeDrawable).fillColor!!.defaultColor }
        // 4.5:1 is the WCAG contrast minimum for normal text.
        assertTrue(ColorUtils.calculateContrast(title.currentTextColor, bar) > 4.5)
        assertEquals("1d 1h left", fragment.requireView().findViewById<TextView>(R.id.challenge_time_left).text)

        val adapter = fragment.adapter as ChallengeAdapter
        val deadline = System.currentTimeMillis() + 20_000
        // Waits for 5 rows: the 3 leading rows plus the 2 distinct submissions left after the
        // repeated photo(1) is dropped.
        while (adapter.itemCount < 5 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // header, owner and own rows, then the two distinct submissions
        assertEquals(listOf(1L, 2L), adapter.items.drop(3).map { (it as ChallengeItem).imageItem!!.getId() })
        assertEquals(5L, adapter.historyItem!!.getId())
        assertEquals("Pets from the server", adapter.header.description)
        // The server's "accepting" state reads back as "active".
        assertEquals("active", fragment.challenge!!.getState())
        // The shared submissions cache also holds only the two distinct submissions.
        assertEquals(2, SubmissionsCache.getInstance().submissions!!.size)
    }
}
