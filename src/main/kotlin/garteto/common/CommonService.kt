package garteto.common

/** The user's subscription state that My Files looks up, under the name of its lookup. */
typealias CommonService = com.renlenex.subscription.SubscriptionState
