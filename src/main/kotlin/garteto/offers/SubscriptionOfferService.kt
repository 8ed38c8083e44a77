package garteto.offers

import garteto.subscription.OfferScreensResolverParams

/** Picks the offer of a screen from the offers that the settings give, by touch point. */
class SubscriptionOfferService {
    /** The item that [touchPoints] name for [touchPoint], else for "default"; null when none is named or listed. */
    fun <T : TouchPointItem> findForTouchPoint(items: List<T>?, touchPoints: List<TouchPointId>?, touchPoint: String): T? {
        // The touch point's own entry wins over "default", and the first match counts: with
        // (default→a, home→b), "home" gives b and "share" gives a.
        val id = touchPoints?.firstOrNull { it.touchPoint == touchPoint }?.id
            ?: touchPoints?.firstOrNull { it.touchPoint == "default" }?.id ?: return null
        // An id that is named but not in items gives null; it does not fall back to the default
        // item.
        return items?.firstOrNull { it.id == id }
    }

    /** The offer under [touchPoint], else the one under [defaultOfferKey], else null. */
    fun <T> getOfferByTouchPoint(offers: Map<String, T>, defaultOfferKey: String?, touchPoint: String): T? =
        offers[touchPoint] ?: defaultOfferKey?.let { offers[it] }

    /** The offer of [touchPoint], else the default one. */
    fun <T> selectOffer(offers: Map<String, T>, defaultOffer: String?, touchPoint: String): T? =
        getOfferByTouchPoint(offers, defaultOffer, touchPoint)

    /** The offer named [name], else the one under [defaultOfferKey]. */
    fun <T> getOffer(name: String, offers: Map<String, T>, defaultOfferKey: String?): T? =
        getOfferByTouchPoint(offers, defaultOfferKey, name)

    /** The screen of [touchPoint] among [screens], else the default one. */
    fun <T> resolveScreen(screens: Map<String, T>, defaultScreen: String?, touchPoint: String, params: OfferScreensResolverParams): T? =
        getOfferByTouchPoint(screens, defaultScreen, touchPoint)
}
