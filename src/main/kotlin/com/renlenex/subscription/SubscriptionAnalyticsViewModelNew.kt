/*
 * Sends subscription-page events to the shared analytics tracker, from two sources of params. The
 * page-wide SubscriptionAnalyticsParam, set through setAnalyticsParam, gives source, touch point
 * and session id. An AnalyticCoreParams passed with each call gives the rest. Every event reads
 * the page-wide param, so setAnalyticsParam should come before any event; until then those fields
 * go out as null.
 */
package com.renlenex.subscription

import androidx.lifecycle.ViewModel
import com.renlenex.studio.apiv3.util.AnalyticUtils
import garteto.events.AnalyticsEvent
import java.util.UUID

/** Tracks what a subscription page shows and what the user does there, with the page's analytics params. */
class SubscriptionAnalyticsViewModelNew : ViewModel() {
    /** Makes the ids of the page's sessions. */
    class DateProvider {
        /**
         * The clock's milliseconds, a dash, then a random UUID, so two ids made in the same
         * millisecond still differ.
         */
        fun provide(): String = "${System.currentTimeMillis()}-${UUID.randomUUID()}"
    }

    val dateProvider = DateProvider()

    var analyticsParam: SubscriptionAnalyticsParam? = null
        private set

    fun setAnalyticsParam(param: SubscriptionAnalyticsParam) {
        analyticsParam = param
    }

    val analyticsTracker: AnalyticUtils get() = AnalyticUtils.getInstance()

    fun onScreenOpened() = analyticsTracker.track(
        AnalyticsEvent("subscription_screen_open", mapOf("source" to analyticsParam?.source, "touch_point" to analyticsParam?.touchPoint))
    )

    fun trackScreenOpen(params: AnalyticCoreParams) =
        track("subscription_screen_open", params, mapOf("offer_version" to params.offerType))

    fun trackCheckoutSelected(analyticCoreParams: AnalyticCoreParams, country: String, productId: String, currentPackageId: String) =
        track("subscription_checkout_selected", analyticCoreParams, mapOf("country" to country, "product_id" to productId, "current_package_id" to currentPackageId))

    fun trackClose() = AnalyticUtils.getInstance().track(
        AnalyticsEvent("subscription_close", mapOf("source" to analyticsParam?.source, "touch_point" to analyticsParam?.touchPoint, "session_id" to analyticsParam?.sessionId))
    )

    /**
     * The core params give source, source_sid, sub_sid and origin, and extra is added last, so on
     * a shared key the extra value replaces the base one.
     */
    private fun track(name: String, params: AnalyticCoreParams, extra: Map<String, Any?>) = AnalyticUtils.getInstance().track(
        AnalyticsEvent(
            name,
            mapOf("source" to params.source, "source_sid" to params.sourceSid, "sub_sid" to params.subSid, "origin" to params.origin, "session_id" to analyticsParam?.sessionId) + extra,
        )
    )
}
