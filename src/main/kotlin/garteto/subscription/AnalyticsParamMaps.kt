package garteto.subscription

import com.renlenex.subscription.SubscriptionAnalyticsParam

/** The params that a tap's event carries, without the empty ones. */
fun SubscriptionAnalyticsParam.asMap(): Map<String, String> = listOf(
    "source" to source, "source_sid" to sourceSid, "sub_sid" to subSid, "touch_point" to touchPoint,
    "offer_id" to fullScreenOfferId, "sub_source" to subSource,
).mapNotNull { (key, value) -> value?.takeIf { it.isNotEmpty() }?.let { key to it } }.toMap()
