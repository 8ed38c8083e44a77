/*
 * Gson models of the credits-management popup setting. Offers are looked up by touch point, and
 * each offer has its tabs, close button, plus and pro plan data, and cancel text. Every field
 * except the tab's id and title has a default when it is absent.
 */
package garteto.model

import com.google.gson.annotations.SerializedName

/** The setting `credits_management_screen_data`: the credits-management popup's offers by touch point. */
class CreditManagementScreenData(
    @SerializedName("touch_points") val touchPointOffers: Map<String, CreditManagementOffer> = emptyMap(),
    @SerializedName("default_offer") val defaultOffer: String? = null,
)

/**
 * The popup shown for one touch point. plusData and proData hold the two plans' parts, and a
 * missing close or cancel button stays null.
 */
class CreditManagementOffer(
    @SerializedName("tabs") val tabs: List<Tab> = emptyList(),
    @SerializedName("close_button") val closeButton: CloseButton? = null,
    @SerializedName("plus_data") val plusData: PopupData? = null,
    @SerializedName("pro_data") val proData: PopupData? = null,
    @SerializedName("cancel_button") val cancelButton: Text? = null,
) {
    /**
     * A tab of the popup; isSelected is false unless the JSON sets it.
     */
    class Tab(
        @SerializedName("tab_id") val tabId: String,
        @SerializedName("title") val title: String,
        @SerializedName("selected") val isSelected: Boolean = false,
    )

    /**
     * The close button is enabled unless the JSON says otherwise; its delays and indicator stay
     * null when not given.
     */
    class CloseButton(
        @SerializedName("enabled") val enabled: Boolean = true,
        @SerializedName("alignment") val alignment: String? = null,
        @SerializedName("icon") val icon: String? = null,
        @SerializedName("indicator") val indicator: Text? = null,
        @SerializedName("timer_delay") val timerDelay: Int? = null,
        @SerializedName("indicator_delay") val indicatorDelay: Int? = null,
    )

    /**
     * An optional text and its colour, used by the cancel button and by the close button's
     * indicator.
     */
    class Text(@SerializedName("text") val text: String? = null, @SerializedName("text_color") val textColor: String? = null)
}

/** A plan's part of the popup: its name, subtitle, and the value of each package, for buyers and for others. */
class PopupData(
    @SerializedName("offer_name") val offerName: String? = null,
    @SerializedName("offer_sub_title_name") val offerSubTitleName: String? = null,
    @SerializedName("offer_description") val offerDescription: String? = null,
    @SerializedName("value_props") val valueProps: List<ValueProp> = emptyList(),
) {
    /**
     * One package's texts, matched by packageId: one for subscribed users, one for others, and an
     * intro offer text, all optional.
     */
    class ValueProp(
        @SerializedName("package_id") val packageId: String? = null,
        @SerializedName("value_prop_text") val valuePropText: String? = null,
        @SerializedName("value_prop_text_for_subscribed") val valuePropTextForSubscribed: String? = null,
        @SerializedName("intro_offer_text") val introOfferText: String? = null,
    )
}
