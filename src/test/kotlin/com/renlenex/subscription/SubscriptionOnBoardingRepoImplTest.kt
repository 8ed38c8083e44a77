/*
 * Robolectric tests of the Koin-bound SubscriptionAlertRepo. The congrats flag stays off until it
 * is enabled and goes off again once marked shown. The onboarding card replaces the alert for
 * "editor" but not for "profile". A touch point's own trial-end screen is returned where it has
 * one, and the default thank-you screen elsewhere.
 */
package com.renlenex.subscription

import garteto.subscriptiondomain.SubscriptionAlertRepo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SubscriptionOnBoardingRepoImplTest {
    /**
     * The getter resolves the repository from Koin on every access.
     */
    private val repo get() = get<SubscriptionAlertRepo>(SubscriptionAlertRepo::class.java)

    @Test
    fun theCongratsScreenShowsOnceAfterItIsEnabled() = runBlocking {
        // The test expects the flag to start off, before enableCongratsScreen is called.
        assertFalse(repo.shouldShowCongrats())
        repo.enableCongratsScreen()
        assertTrue(repo.shouldShowCongrats())
        repo.updateCongratsShown()
        assertFalse(repo.shouldShowCongrats())
    }

    @Test
    fun theOnboardingCardReplacesTheAlertOnlyWhereATouchPointNamesIt() = runBlocking {
        assertTrue(repo.shouldReplaceSubscriptionAlertScreen("editor"))
        assertEquals("Welcome to Premium", repo.getOnboardingCards("editor")!!.title)
        assertFalse(repo.shouldReplaceSubscriptionAlertScreen("profile"))
        assertNull(repo.getOnboardingCards("profile"))
    }

    @Test
    fun theTrialEndScreenOfATouchPointElseTheDefaultAlert() = runBlocking {
        val trialEnd = repo.getThankYouAlertScreen("trial_reminder")
        // Comparing pairs checks the title and the type in a single assertion.
        assertEquals("Your trial has ended" to ThankYouType.TRIAL_END, trialEnd.title to trialEnd.thankYouType)
        // This uses a different method from the one above, and "profile" falls back to the DEFAULT
        // "Thank you!" screen.
        val other = repo.getTrialAlertScreenForTouchPoint("profile")!!
        assertEquals("Thank you!" to ThankYouType.DEFAULT, other.title to other.thankYouType)
    }
}
