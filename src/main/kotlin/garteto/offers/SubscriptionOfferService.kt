package garteto.offers

/** Picks the offer of a screen from the offers that the settings give, by touch point. */
class SubscriptionOfferService {
    /** The offer under [touchPoint], else the one under [defaultOfferKey], else null. */
    fun <T> getOfferByTouchPoint(offers: Map<String, T>, defaultOfferKey: String?, touchPoint: String): T? =
        offers[touchPoint] ?: defaultOfferKey?.let { offers[it] }
}
