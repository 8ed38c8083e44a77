/*
 * Exercises TierThankYouHalfScreenViewModel and SubscriptionFullscreenVideoRepo, both taken from
 * Koin's global context. The first test collects dataFlow into a list before fetching, then
 * fetches for "editor" and "profile", waiting after each so that list positions match fetch order.
 * It then asks whether to close and waits for tierLiveData. The second test reads the first
 * emitted fullscreen video for "editor".
 */
package com.renlenex.subscription.tiervideo

import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.renlenex.subscription.TierThankYouHalfScreenViewModel
import garteto.subscription.OfferScreensResolverParams
import garteto.subscription.SubscriptionFullscreenVideoRepo
import garteto.usecases.TierHalfScreenData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TierThankYouHalfScreenViewModelTest {
    /**
     * Up to 300 rounds of idle plus a 10 ms sleep, then error throws IllegalStateException and
     * fails the test.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        error("timed out")
    }

    @Test
    fun theHalfScreenIsTheTouchPointsElseTheDefaultAndAUserWithoutAPlanCloses() {
        val viewModel = GlobalContext.get().get<TierThankYouHalfScreenViewModel>()
        val shown = mutableListOf<TierHalfScreenData>()
        // The idle right after lets the launched collector start before the first fetch.
        viewModel.viewModelScope.launch { viewModel.dataFlow.collect { shown += it } }
        shadowOf(Looper.getMainLooper()).idle()
        viewModel.fetchTierHalfScreenData("editor")
        // Waiting for the first emission before the second fetch keeps shown[0] for "editor" and
        // shown[1] for "profile".
        waitFor { shown.size == 1 }
        viewModel.fetchTierHalfScreenData("profile")
        waitFor { shown.size == 2 }
        assertEquals(listOf("Your Gold trial has ended", "Thanks for trying Gold"), shown.map { it.title.text })
        // The editor screen has no reminder toggle. The profile screen's toggle shows its disabled
        // text.
        assertNull(shown[0].reminderToggle)
        assertEquals("Reminder off", shown[1].reminderToggle!!.disabledState!!.text)

        viewModel.checkIfShouldCloseTheScreen()
        // The value stays null until the check has posted its answer.
        waitFor { viewModel.tierLiveData.value != null }
        // With no plan held, shouldClose must be true.
        assertTrue("no plan held: the screen closes", viewModel.tierLiveData.value!!.shouldClose)
    }

    @Test
    fun theFullscreenVideoFallsBackToTheDefaultScreen() = runBlocking {
        // first() takes only the first emission, inside runBlocking.
        val video = GlobalContext.get().get<SubscriptionFullscreenVideoRepo>().getFullscreenVideoData("editor", OfferScreensResolverParams()).first()
        assertEquals("https://cdn.example/videos/gold_tiers.mp4", video.videoUrl)
        // Only non-empty button text is required, not a particular wording.
        assertFalse(video.button.text.isEmpty())
    }
}
