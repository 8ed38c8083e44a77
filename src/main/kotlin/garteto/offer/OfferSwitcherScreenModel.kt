/*
 * Describes, as Gson-mapped classes, the switcher offer that a touch point shows: a main screen
 * with data for each plan, tabs and a list of tools, and a popup with its own close button, tabs
 * and two popup contents. @SerializedName maps fields to the settings' snake_case keys, and fields
 * without it are read under their Kotlin name. The classes only hold data; the screens that read
 * them decide how tabs, radio boxes and buttons are used.
 */
package garteto.offer

import com.google.gson.annotations.SerializedName
import com.renlenex.subscription.MainScreenData
import com.renlenex.subscription.RadioBox
import com.renlenex.subscription.SubscriptionCloseButton
import com.renlenex.subscription.TextConfig

/** A touch point's switcher offer in the setting `offer_switcher_screen_data_sf`: its main screen and its plans popup. */
class OfferSwitcherScreenModel(
    @SerializedName("main_screen") val mainScreen: MainScreenModel? = null,
    @SerializedName("popup_screen") val popupScreen: PopupScreenModel = PopupScreenModel(),
) {
    /**
     * The main screen's content comes in three sets: for plus, for pro, and for users who already
     * have plus. Beside them it holds the tabs, read under "tab_switcher", and the tools listed
     * with the plans.
     */
    class MainScreenModel(
        @SerializedName("close_button") val closeButton: SubscriptionCloseButton? = null,
        @SerializedName("plus_data") val plusData: MainScreenData? = null,
        @SerializedName("pro_data") val proData: MainScreenData? = null,
        @SerializedName("plus_subscribed_user_data") val plusSubscribedUserData: MainScreenData? = null,
        @SerializedName("tab_switcher") val tabs: List<PlanTab>? = null,
        val tools: List<Tool>? = null,
    )

    /**
     * A tool row flags the plans that include it, and both flags may be set for one tool.
     */
    class Tool(@SerializedName("is_plus") val isPlus: Boolean = false, @SerializedName("is_pro") val isPro: Boolean = false, val text: String? = null)

    /**
     * The popup's tabs are read under "tabs", not "tab_switcher" as on the main screen, and
     * popupData and additionalPopupData are two separate popup contents.
     */
    class PopupScreenModel(
        @SerializedName("close_button") val closeButton: CloseButtonModel? = null,
        val tabs: List<PlanTab> = emptyList(),
        @SerializedName("popup_data") val popupData: PopupModel? = null,
        @SerializedName("additional_popup_data") val additionalPopupData: PopupModel? = null,
    )

    /**
     * Both timing fields are nullable Ints, so a key that the settings leave out stays null
     * instead of becoming 0.
     */
    class CloseButtonModel(
        @SerializedName("is_enabled") val isEnabled: Boolean = true,
        val alignment: String? = null,
        @SerializedName("text_config") val textConfig: TextModel? = null,
        @SerializedName("dismiss_animation_min_time") val dismissAnimationMinTime: Int? = null,
        @SerializedName("delay_time_millis") val delayTimeMillis: Int? = null,
    )

    class TextModel(val text: String? = null, @SerializedName("font_weight") val fontWeight: String? = null)

    /**
     * A plan tab, named by id; is_selected and text_paywall_id are taken from the settings as they
     * are.
     */
    class PlanTab(val id: String = "", @SerializedName("is_selected") val isSelected: Boolean = false, @SerializedName("text_paywall_id") val textPaywallId: String = "")

    class PopupModel(
        @SerializedName("offer_sub_title_name") val offerSubTitleName: String? = null,
        @SerializedName("offer_name") val offerName: String? = null,
        @SerializedName("radio_box_list") val radioBoxList: RadioBoxList? = null,
        val button: ButtonModel? = null,
        @SerializedName("offer_name_1_style") val offerName1Style: String? = null,
        @SerializedName("offer_name_2_style") val offerName2Style: String? = null,
        @SerializedName("offer_description") val offerDescription: String? = null,
    )

    /**
     * A popup's plans sit one level deeper, in a list under "radio_boxes".
     */
    class RadioBoxList(@SerializedName("radio_boxes") val radioBoxes: List<RadioBoxModel> = emptyList())

    /** A plan: its box, its value text for others and for those who bought it, and how it replaces a held plan. */
    class RadioBoxModel(
        @SerializedName("package_id") val packageId: String? = null,
        @SerializedName("radio_box") val radioBox: RadioBox? = null,
        @SerializedName("trial_sale_sub_title") val trialSaleSubTitle: String? = null,
        @SerializedName("value_prop_text") val valuePropText: String? = null,
        @SerializedName("value_prop_text_for_subscribed") val valuePropTextForSubscribed: String? = null,
        @SerializedName("value_prop_text_style") val valuePropTextStyle: TextModel? = null,
        @SerializedName("replacement_mode") val replacementMode: Int? = null,
    )

    /**
     * action is a plain string that is passed on to whatever handles the button.
     */
    class ButtonModel(val text: TextConfig? = null, @SerializedName("background_color") val backgroundColor: String? = null, val action: String? = null)
}
