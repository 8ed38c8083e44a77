package garteto.subscription

import com.renlenex.subscription.SubscriptionAnalyticsParam

/** What a full-screen paywall opens with; [isReturnNoActiveSubOrProceed]: it reports back whether the user is subscribed. */
data class SubscriptionScreenParams(
    val subscriptionAnalyticsParam: SubscriptionAnalyticsParam,
    val isReturnNoActiveSubOrProceed: Boolean = false,
)
