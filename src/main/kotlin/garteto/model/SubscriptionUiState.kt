package garteto.model

import garteto.user.UserSubscription

/** A subscription screen's state: the user's subscription as billing tells it. */
data class SubscriptionUiState(val info: UserSubscription.Info? = null)
