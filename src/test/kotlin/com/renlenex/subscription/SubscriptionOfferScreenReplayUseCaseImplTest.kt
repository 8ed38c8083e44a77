/*
 * Robolectric test of the Koin-bound SubscriptionOfferScreenReplayUseCase for the "editor" touch
 * point. With null as the second argument it returns the replay offer: its title and a single
 * button with the "Another 7 days free" subtitle. With true it returns an offer with a different
 * title.
 */
package com.renlenex.subscription

import garteto.subscription.SubscriptionOfferScreenReplayUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SubscriptionOfferScreenReplayUseCaseImplTest {
    @Test
    fun theServiceUnansweredTheShippedReplayOfferShowsWithSecondTrialTextsAndAnAnonymousOneForSignedOutUsers() = runBlocking {
        val useCase = GlobalContext.get().get<SubscriptionOfferScreenReplayUseCase>()
        // !! fails the test on a null offer, and single() requires buttons() to hold exactly one
        // button.
        val offer = useCase.getOfferScreenReplay("editor", null)!!
        assertEquals("Replay this edit with Gold", offer.title!!.text)
        assertEquals("Another 7 days free", offer.buttons()!!.single().subtitle)
        assertEquals("Sign in to replay this edit", useCase.getOfferScreenReplay("editor", true)!!.title!!.text)
    }
}
