package garteto.subscriptionmodel

import com.google.gson.annotations.SerializedName
import com.renlenex.subscription.TextConfig

/** An offer screen of the settings: its title and text, its colours, and its plan buttons. */
data class OfferScreen(
    val title: TextConfig?,
    val description: TextConfig?,
    @SerializedName("background_color") val backgroundColor: String?,
    @SerializedName("buttons") private val buttonList: List<TrialRundownOffer>?,
) {
    /**
     * Null when the settings have no "buttons" key for this screen.
     */
    fun buttons(): List<TrialRundownOffer>? = buttonList

    companion object {
        /**
         * Keeps the title, description and colour, and replaces only the button list, for example
         * with buttons whose texts were swapped for a second trial.
         */
        fun copyWithButtons(screen: OfferScreen, buttons: List<TrialRundownOffer>) = screen.copy(buttonList = buttons)
    }
}

/** The expanded remove-ads offers ("remove_ads_expanded_offer_data"): the screens by name, and the default one's name. */
data class ExpandedOfferData(
    @SerializedName("offers") private val offers: Map<String, OfferScreen>?,
    @SerializedName("default_offer_key") private val defaultOfferKey: String?,
) {
    /**
     * Null when the settings hold no "offers" object.
     */
    fun offersMap(): Map<String, OfferScreen>? = offers
    /**
     * Returns the default screen's key, meant for looking up offersMap().
     */
    fun offerData(): String? = defaultOfferKey
}
