/*
 * Event classes whose names and parameter maps are fixed in their constructors. The maps are keyed
 * by EventParam values, so both events use the same keys.
 */
package garteto.analytics

import com.renlenex.studio.common.constants.EventParam
import garteto.events.AnalyticsEvent

/** The onboarding cards' analytics events. */
object CardEvents {
    class CustomEvent(name: String) : AnalyticsEvent(name)

    class ActionEvent(cardName: String, id: String?, pageName: String, type: String?) : AnalyticsEvent(
        "onboarding_card_action",
        mapOf(EventParam.CARD_ID.value to cardName, EventParam.ITEM_ID.value to id,
            EventParam.PAGE.value to pageName, EventParam.ITEM_TYPE.value to type),
    )

    /**
     * Uses the same keys as ActionEvent plus is_first, so view and action events both carry the
     * card, item and page.
     */
    class ViewEvent(cardName: String, id: String?, pageName: String, type: String?, isFirst: Boolean) : AnalyticsEvent(
        "onboarding_card_view",
        mapOf(EventParam.CARD_ID.value to cardName, EventParam.ITEM_ID.value to id,
            EventParam.PAGE.value to pageName, EventParam.ITEM_TYPE.value to type, "is_first" to isFirst),
    )
}
