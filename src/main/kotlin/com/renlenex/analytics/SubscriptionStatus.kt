package com.renlenex.analytics

/** The user's subscription, as analytics is told of it. */
class SubscriptionStatus(val isSubscribed: Boolean)
