package garteto.events

import com.renlenex.studio.apiv3.model.card.Card

/** The feed's analytics events. */
object AnalyticsEvents {
    /** A tap ([action]) on a [card], a long one when [isLongClick]. */
    class CardClickEvent(card: Card, action: String, isLongClick: Boolean) : AnalyticsEvent(
        "card_click",
        mapOf("card_type" to card.type, "source" to card.cardSource, "action" to action, "long_click" to isLongClick),
    )
}
