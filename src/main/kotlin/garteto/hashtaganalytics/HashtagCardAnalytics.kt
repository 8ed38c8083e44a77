package garteto.hashtaganalytics

import com.renlenex.studio.common.constants.EventParam
import garteto.social.Card

/** Adds the card's common parameters to a card event. */
class CardParamsDecorator(private val cardType: String) {
    fun appendParams(card: Card?, params: MutableMap<String, Any?>) {
        // The card's runtime class name wins; cardType is used only when card is null.
        params[EventParam.CARD_TYPE.value] = card?.javaClass?.simpleName ?: cardType
    }
}

/** Analytics of the hashtag page's cards. */
object HashtagCardAnalytics {
    @JvmField
    val paramsDecorator = CardParamsDecorator("hashtag_page")
}
