/*
 * Maps each field of [Params] to a snake_case key of one "shared_item_view" event and sends it
 * through AnalyticUtils. Every field is non-null, so each parameter always has a value.
 */
package garteto.analytics

import com.renlenex.studio.apiv3.util.AnalyticUtils
import garteto.events.AnalyticsEvent

/** Reports that a shared item was viewed. */
class ContentSharingAnalytics {
    data class Params(
        val itemId: String,
        val size: String,
        val isOwner: Boolean,
        val origin: String,
        val source: String,
        val touchPoint: String,
    )

    fun track(params: Params) = AnalyticUtils.getInstance().track(
        AnalyticsEvent(
            "shared_item_view",
            mapOf(
                "item_id" to params.itemId, "size" to params.size, "is_owner" to params.isOwner,
                "origin" to params.origin, "source" to params.source, "touch_point" to params.touchPoint,
            ),
        )
    )
}
