package garteto.subscription

import com.renlenex.subscription.SubscriptionAnalyticsParam

/** The event parameters that a subscription screen's analytics params give. */
object AnalyticsParamMapper {
    /** The touch point that the offers of the settings are looked up by. */
    fun toTouchPoint(param: SubscriptionAnalyticsParam): String? = param.touchPoint

    /**
     * A null subSid is sent as an empty value; unlike asMap, no key is dropped.
     */
    fun map(param: SubscriptionAnalyticsParam): Map<String, String> = mapOf(
        "touch_point" to param.touchPoint,
        "full_screen_offer_id" to param.fullScreenOfferId,
        "source_sid" to param.sourceSid,
        "sub_sid" to param.subSid.orEmpty(),
    )
}
