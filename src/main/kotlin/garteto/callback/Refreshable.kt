package garteto.callback

/** Told when the user picks an offer; [data] is the offer's own event. */
interface Refreshable {
    /**
     * data is handed on as given and may be null.
     */
    fun onOfferSelected(data: Any?)
}
