/*
 * Robolectric test of the Koin-bound SubscriptionStateHolder. Following a flow whose state carries
 * a stale yearly plan still leaves stateFlow with no plan and not subscribed, because, per the
 * assertion message, billing answers unpaid here.
 */
package com.renlenex.subscription

import garteto.model.SubscriptionUiState
import garteto.user.UserSubscription
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SubscriptionStateHolderTest {
    @Test
    fun eachFollowedStateCarriesTheUsersSubscriptionAsBillingTellsIt() {
        val holder = get<SubscriptionStateHolder>(SubscriptionStateHolder::class.java)
        val stale = UserSubscription.Info("old_yearly", true, null)
        // follow runs to completion on the one-element flow before stateFlow.value is read.
        runBlocking { holder.follow(flowOf(SubscriptionUiState(stale))) }
        assertEquals("billing answers unpaid: no plan", UserSubscription.Info(null, false, null), holder.stateFlow.value.info)
    }
}
