package com.renlenex.subscription

import garteto.model.SubscriptionUiState
import garteto.user.UserSubscription
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** Holds a subscription screen's state; each state that it follows comes with the user's subscription. */
class SubscriptionStateHolder(private val userSubscription: UserSubscription) {
    @JvmField
    val stateFlow = MutableStateFlow(SubscriptionUiState())

    /**
     * Suspends until states completes or the caller is cancelled.
     */
    suspend fun follow(states: Flow<SubscriptionUiState>) =
        states.collect(SubscriptionFlowCollector<SubscriptionUiState>(this, userSubscription))
}
