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

    fun trackDeviceLimitationView(coreParams: AnalyticCoreParams, orderId: String, deviceIds: Array<String>) =
        track("device_limitation_view", coreParams, mapOf("order_id" to orderId, "device_ids" to deviceIds.joinToString(",")))

    fun trackDeviceUnlink(coreParams: AnalyticCoreParams, page: String, projectId: Array<String>, buttonName: String) =
        track("device_unlink", coreParams, mapOf("page" to page, "device_ids" to projectId.joinToString(","), "button" to buttonName))

    private fun track(name: String, params: AnalyticCoreParams, extra: Map<String, Any?>) =
        AnalyticUtils.getInstance().track(
            AnalyticsEvent(name, mapOf("source" to params.source, "sub_sid" to params.subSid, "screen_type" to params.screenType) + extra)
        )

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
