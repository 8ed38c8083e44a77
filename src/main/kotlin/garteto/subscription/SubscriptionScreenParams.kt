package garteto.subscription

import com.renlenex.subscription.SubscriptionAnalyticsParam

/** What the subscription screen is opened with: its analytics and whether it is full screen. */
class SubscriptionScreenParams(val analyticsParam: SubscriptionAnalyticsParam, val fullScreen: Boolean)
