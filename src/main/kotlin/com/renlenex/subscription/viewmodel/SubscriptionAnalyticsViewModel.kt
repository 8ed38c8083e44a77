/*
 * Sends subscription analytics as AnalyticsEvent objects through AnalyticUtils. It also keeps two
 * pieces of session state: analyticsParam and coreParams. Most methods go through the private
 * track, which starts from the source, sub_sid and screen_type of the given core params and adds
 * event-specific extras. The other methods build their own maps and take touch_point from
 * analyticsParam, which stays null until setAnalyticsParam, setAnalyticParams or triggerEvent
 * runs. trackClose and trackPlanSelected fall back to coreParams, and then to a default
 * AnalyticCoreParams, when they have none of their own.
 */
package com.renlenex.subscription.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renlenex.studio.apiv3.util.AnalyticUtils
import com.renlenex.subscription.AnalyticCoreParams
import com.renlenex.subscription.AnalyticParamsFromEditor
import com.renlenex.subscription.SubscriptionAnalyticsParam
import garteto.events.AnalyticsEvent

/** Tracks what the subscription and reward screens show. */
class SubscriptionAnalyticsViewModel : ViewModel() {
    /**
     * Read for touch_point in several events, and for source in trackBackPressed.
     */
    var analyticsParam: SubscriptionAnalyticsParam? = null
        private set

    /**
     * Only triggerEvent posts to it.
     */
    private val openEvent = MutableLiveData<SubscriptionAnalyticsParam>()

    /** Set when the screen's session opens (triggerEvent). */
    val actionEvent: LiveData<SubscriptionAnalyticsParam> = openEvent

    fun setAnalyticsParam(param: SubscriptionAnalyticsParam) {
        analyticsParam = param
    }

    /** The screen's analytics params; the editor's are not tracked here. */
    fun setAnalyticParams(param: SubscriptionAnalyticsParam, editorParams: AnalyticParamsFromEditor?) = setAnalyticsParam(param)

    /**
     * Null ids are dropped before joining, so ["a", null, "b"] is sent as "a,b".
     */
    fun trackPackages(packageIds: List<String?>) = AnalyticUtils.getInstance().track(
        AnalyticsEvent("subscription_packages", mapOf("package_ids" to packageIds.filterNotNull().joinToString(","), "touch_point" to analyticsParam?.touchPoint))
    )

    fun trackDeviceLimitationView(coreParams: AnalyticCoreParams, orderId: String, deviceIds: Array<String>) =
        track("device_limitation_view", coreParams, mapOf("order_id" to orderId, "device_ids" to deviceIds.joinToString(",")))

    /**
     * The projectId array is sent under the key device_ids.
     */
    fun trackDeviceUnlink(coreParams: AnalyticCoreParams, page: String, projectId: Array<String>, buttonName: String) =
        track("device_unlink", coreParams, mapOf("page" to page, "device_ids" to projectId.joinToString(","), "button" to buttonName))

    fun trackClick(coreParams: AnalyticCoreParams, buttonName: String) =
        track("subscription_button_click", coreParams, mapOf("button" to buttonName))

    /**
     * Extras are added with +, so an extra whose key matches a core key replaces it. For example,
     * trackClose's "source" replaces params.source.
     */
    private fun track(name: String, params: AnalyticCoreParams, extra: Map<String, Any?>) =
        AnalyticUtils.getInstance().track(
            AnalyticsEvent(name, mapOf("source" to params.source, "sub_sid" to params.subSid, "screen_type" to params.screenType) + extra)
        )

    /**
     * Unlike track, this sends source_sid and origin and leaves out screen_type.
     */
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

    /** Opens the screen's session: [param] is the one the later events carry. */
    fun triggerEvent(param: SubscriptionAnalyticsParam) {
        // The param is stored before the event is sent and before the LiveData is set, so
        // observers that read analyticsParam see the new value.
        setAnalyticsParam(param)
        AnalyticUtils.getInstance().track(
            AnalyticsEvent("subscription_offer_open", mapOf("source" to param.source, "source_sid" to param.sourceSid, "sub_sid" to param.subSid, "touch_point" to param.touchPoint))
        )
        // setValue must be called on the main thread.
        openEvent.value = param
    }

    /** The screen closed from [source]; with no [params], those of the screen's session. */
    fun trackClose(params: AnalyticCoreParams?, source: String) =
        track("subscription_close", params ?: coreParams ?: AnalyticCoreParams(), mapOf("source" to source))

    /** A tap on an offer of the [flowName] flow, with the tap's params. */
    fun trackOfferAction(analyticsParams: AnalyticCoreParams, flowName: String, tapEventParams: Map<String, String>) =
        track("subscription_offer_action", analyticsParams, mapOf("flow" to flowName) + tapEventParams)

    /** An [action] on the screen, with the details that are given and the session's [extras]. */
    fun trackAction(
        params: AnalyticCoreParams, action: String, packageId: String?, productId: String?, planId: String?, tier: String?,
        period: String?, price: String?, currency: String?, extras: Map<String, String>?,
    ) = track(
        "subscription_action", params,
        mapOf("action" to action, "package_id" to packageId, "product_id" to productId, "plan_id" to planId, "tier" to tier,
            "period" to period, "price" to price, "currency" to currency).filterValues { it != null } + extras.orEmpty(),
    )

    /**
     * Adds origin to the keys that track already sends.
     */
    fun trackScreenOpen(params: AnalyticCoreParams) = track("subscription_screen_open", params, mapOf("origin" to params.origin))

    /**
     * Extra params with the key "button" replace buttonName.
     */
    fun trackButtonClick(params: AnalyticCoreParams, buttonName: String, subscriptionAnalyticsParam: Map<String, String> = emptyMap()) =
        track("subscription_button_click", params, mapOf("button" to buttonName) + subscriptionAnalyticsParam)

    /** A plan picked on the screen of [sourceId], with [extra] params. */
    fun trackPlanSelected(sourceId: Int, packageId: String, extra: Map<String, String>?) =
        track("subscription_plan_selected", coreParams ?: AnalyticCoreParams(), mapOf("source_id" to sourceId, "package_id" to packageId) + extra.orEmpty())

    /** The screen's own core params, which its back press carries. */
    var coreParams: AnalyticCoreParams? = null
        private set

    /**
     * Also feeds the fallback used by trackClose and trackPlanSelected.
     */
    fun setAnalyticsCoreParams(params: AnalyticCoreParams) {
        coreParams = params
    }

    /**
     * Each value is null when the field it comes from has not been set.
     */
    fun trackBackPressed() = AnalyticUtils.getInstance().track(
        AnalyticsEvent(
            "subscription_back_press",
            mapOf("source" to analyticsParam?.source, "touch_point" to analyticsParam?.touchPoint, "sub_sid" to coreParams?.subSid, "offer_type" to coreParams?.offerType),
        )
    )

    private val trialToggle = MutableLiveData<Boolean>()

    /** The free-trial toggle's state as the user last set it. */
    val trialToggleEnabled: LiveData<Boolean> = trialToggle

    fun onToggleChanged(isChecked: Boolean, toggleName: String) {
        // The state is stored before the event is sent.
        trialToggle.value = isChecked
        AnalyticUtils.getInstance().track(
            AnalyticsEvent("subscription_toggle_changed", mapOf("toggle" to toggleName, "checked" to isChecked, "touch_point" to analyticsParam?.touchPoint))
        )
    }
}
