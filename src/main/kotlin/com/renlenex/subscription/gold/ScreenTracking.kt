package com.renlenex.subscription.gold

import com.renlenex.studio.apiv3.util.AnalyticUtils
import garteto.events.AnalyticsEvent

/** Reports that a full-screen subscription screen is shown. */
class ScreenTracking(private val screenName: String) {
    /**
     * Each call tracks one event, tagged with the screen name given at construction.
     */
    fun onShown() = AnalyticUtils.getInstance().track(AnalyticsEvent("subscription_screen_shown", mapOf("screen_name" to screenName)))
}
