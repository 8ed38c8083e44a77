package garteto.subscription

/** The host of a half offer: told when the offer is accepted or dismissed. */
interface HalfOfferCallback {
    fun onOfferAccepted()
    fun onOfferDismissed()
}
