package com.renlenex.subscription.viewmodel

import androidx.lifecycle.ViewModel
import com.renlenex.studio.apiv3.util.AnalyticUtils
import com.renlenex.subscription.AnalyticCoreParams
import com.renlenex.subscription.SubscriptionAnalyticsParam
import garteto.events.AnalyticsEvent

/** Tracks what the subscription and reward screens show. */
class SubscriptionAnalyticsViewModel : ViewModel() {
    var analyticsParam: SubscriptionAnalyticsParam? = null
        private set

    fun setAnalyticsParam(param: SubscriptionAnalyticsParam) {
        analyticsParam = param
    }

    fun trackScreenView(params: AnalyticCoreParams, screenName: String) {
        AnalyticUtils.getInstance().track(
            AnalyticsEvent(
                "subscription_screen_view",
                mapOf(
                    "screen_name" to screenName,
                    "source" to params.source,
                    "source_sid" to params.sourceSid,
                    "sub_sid" to params.subSid,
                    "origin" to params.origin,
                    "touch_point" to analyticsParam?.touchPoint,
                ),
            )
        )
    }
}
