/*
 * Sends onboarding analytics through the shared analytics instance. The open and click events go
 * through one builder, which adds the touch point, source, source type and session id taken from
 * the params.
 */
package garteto.subscription

import androidx.lifecycle.ViewModel
import com.renlenex.studio.apiv3.util.AnalyticUtils
import com.renlenex.subscription.onboarding.SubscriptionOnBoardingParams
import garteto.events.AnalyticsEvent

/** Tracks the onboarding screens for the activity that hosts them. */
class SubscriptionSharedViewModel : ViewModel() {
    fun trackOnBoardingOpen(params: SubscriptionOnBoardingParams, screenId: String) =
        track("subscription_onboarding_open", params, mapOf("screen_id" to screenId))

    fun trackOnBoardingClick(params: SubscriptionOnBoardingParams, button: String) =
        track("subscription_onboarding_click", params, mapOf("button" to button))

    /**
     * The base map comes first and extra is added with +, so an extra key with a base key's name
     * replaces that base value; a null source type is sent as null.
     */
    private fun track(name: String, params: SubscriptionOnBoardingParams, extra: Map<String, Any?>) =
        AnalyticUtils.getInstance().track(
            AnalyticsEvent(
                name,
                mapOf(
                    "touch_point" to params.touchPoint,
                    "source" to params.analyticCoreParams.source,
                    "source_type" to params.sourceType?.name,
                    "on_sid" to params.onSid,
                ) + extra,
            )
        )
}
