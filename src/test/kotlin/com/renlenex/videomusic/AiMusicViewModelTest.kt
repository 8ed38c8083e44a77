/*
 * Tests AiMusicViewModel against the in-memory music server it gets from Koin. It covers
 * onboarding categories until onboarding is passed, paging of a category's tracks, and music
 * history kept per video id. Results arrive in LiveData from background work, so the helpers idle
 * the main looper and poll with short sleeps instead of asserting at once.
 */
package com.renlenex.videomusic

import androidx.lifecycle.LiveData
import com.renlenex.social.ResponseStatus
import garteto.music.AiMusic
import garteto.music.AiMusicService
import garteto.music.InMemoryAiMusicServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AiMusicViewModelTest {
    private val koin = GlobalContext.get()
    private val server = koin.get<AiMusicService>() as InMemoryAiMusicServer

    /**
     * Waits up to 200 rounds of 10 ms for a value that accept takes, idling the main looper each
     * round so posted values land. By default, the first non-null value is taken.
     */
    private fun <T> LiveData<T>.awaitValue(accept: (T) -> Boolean = { true }): T {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            value?.takeIf(accept)?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no value")
    }

    /**
     * Polls a plain condition the same way, without idling the looper.
     */
    private fun poll(done: () -> Boolean) {
        repeat(200) { if (done()) return; Thread.sleep(10) }
        throw AssertionError("not done")
    }

    private fun track(id: Int) = AiMusic(id.toString(), "track $id", MusicItem("ai", "https://music.example/$id.mp3", null, 30.0, "$id", null, "track $id"))

    @Test
    fun onboardingShowsItsOwnCategoriesUntilItIsPassed() {
        server.addCategory(AiMusic("calm", "Calm"), forOnBoarding = true)
        server.addCategory(AiMusic("epic", "Epic"), forOnBoarding = false)
        val viewModel = koin.get<AiMusicViewModel>()

        viewModel.getAiMusicCategories()
        assertTrue(viewModel.onBoardingStatus.awaitValue())
        assertEquals(listOf("calm"), (viewModel.musicCategoryStatus.awaitValue() as ResponseStatus.SUCCESS).data.let { (it as List<*>).map { c -> (c as AiMusic).id } })

        viewModel.setAiMusicOnBoardingPass()
        // The pass is stored in the background, so the test waits for checkIsOnBoardingAsync to
        // report false before fetching categories again.
        poll { !runBlocking { viewModel.checkIsOnBoardingAsync().await() } }
        viewModel.getAiMusicCategories()
        val all = viewModel.musicCategoryStatus.awaitValue { (it as? ResponseStatus.SUCCESS)?.data.let { d -> (d as? List<*>)?.size == 2 } }
        assertEquals(listOf("calm", "epic"), ((all as ResponseStatus.SUCCESS).data as List<*>).map { (it as AiMusic).id })
    }

    @Test
    fun pagesOfACategoryAreAppended() {
        (1..25).forEach { server.addTrack("calm", track(it)) }
        val viewModel = koin.get<AiMusicViewModel>()

        // With -1 the first 20 of the 25 tracks come back. Passing the last id seen, 20, then
        // brings the remaining 5, appended after the first page in order.
        viewModel.getAiMusic(-1, "calm")
        val first = viewModel.musicsLiveData.awaitValue { it.isNotEmpty() }
        assertEquals(20, first.size)
        viewModel.getAiMusic(first.last().id.toLong(), "calm")
        val both = viewModel.musicsLiveData.awaitValue { it.size > 20 }
        assertEquals((1..25).map { it.toString() }, both.map { it.id })
    }

    @Test
    fun historyBelongsToOneVideoSession() = runBlocking {
        val viewModel = koin.get<AiMusicViewModel>()
        assertEquals(emptyList<MusicItem>(), viewModel.getAiMusicHistoryAsync("video-1").await())
        viewModel.addAiMusicIntoHistory(track(1).item!!, "video-1")
        poll { runBlocking { viewModel.getAiMusicHistoryAsync("video-1").await() }.map { it.id } == listOf("1") }
        assertEquals(1, koin.get<AiMusicViewModel>().historyCountLiveData.awaitValue())

        // The entry added for video-1 does not appear in video-2's history.
        assertEquals(emptyList<MusicItem>(), viewModel.getAiMusicHistoryAsync("video-2").await())
    }
}
