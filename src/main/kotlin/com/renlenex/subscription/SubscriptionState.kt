package com.renlenex.subscription

/** Whether the user holds a subscription, under the name that the files toolbar takes. */
typealias SubscriptionState = garteto.subscription.GetSubscriptionStateUseCase
