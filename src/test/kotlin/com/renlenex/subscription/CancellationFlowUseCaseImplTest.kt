/*
 * Robolectric test of CancellationFlowUseCaseImpl.decideShowWinBack for the "cancellation" touch
 * point, resolved through Koin. It seeds the "win_back" shared preferences with a show time four
 * days back. It then checks that the win-back shows only while StandInBilling reports a
 * subscription, that it carries the discounted config, and that it is held back once the
 * repository counts a new pop-up view. @After resets billing so the subscribed flag does not carry
 * over to later tests.
 */
package com.renlenex.subscription

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import garteto.billing.StandInBilling
import garteto.cancellation.CancellationRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CancellationFlowUseCaseImplTest {
    @After
    fun unpaid() = StandInBilling.setSubscribedForTest(false)

    /**
     * runBlocking lets the test call the suspending decideShowWinBack synchronously.
     */
    private fun decide() = runBlocking { get<CancellationFlowUseCaseImpl>(CancellationFlowUseCaseImpl::class.java).decideShowWinBack("cancellation") }

    @Test
    fun theWinBackShowsOnlyToASubscriberWhoseOfferRanOutAndNotAgainWithinTheInterval() {
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("win_back", Context.MODE_PRIVATE)
        // A show four days back counts as run out, as the second decision proves. Without this
        // seed the later assertions would depend on whatever the preferences held.
        prefs.edit().putLong("win_back.shown_at", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(4)).apply()
        assertFalse("billing answers unpaid", decide().shouldShow)

        StandInBilling.setSubscribedForTest(true)
        val result = decide()
        assertTrue(result.shouldShow)
        assertEquals(mapOf("offer" to "discounted"), result.winBackConfig)

        // Counting a view records a show now, so the next decision falls within the interval and
        // returns false.
        runBlocking { get<CancellationRepository>(CancellationRepository::class.java).increasePopUpViewCount() }
        assertFalse("shown today, the offer is fresh again", decide().shouldShow)
    }
}
