package garteto.model

import android.widget.TextView
import com.google.gson.annotations.SerializedName
import com.renlenex.subscription.RadioBox
import com.renlenex.subscription.SubscriptionAnalyticsParam
import com.renlenex.subscription.SubscriptionCloseButton
import com.renlenex.subscription.TextConfig
import com.renlenex.subscription.config.PlanReplacementMode

/** One tier (gold, pro or upsell) of the tiers paywall: its texts, plans (radio boxes) and buy button, each by package id. */
data class TiersData(
    val title: TextConfig?,
    val button: TierButton,
    @SerializedName("action_url") val actionUrl: String,
    @SerializedName("radio_boxes") val radioBoxes: List<RadioBox>?,
    @SerializedName("button_titles") val buttonTitles: Map<String?, String>,
    @SerializedName("pro_button_titles") val proButtonTitles: Map<String?, String>,
    @SerializedName("replacement_modes") val replacementModes: Map<String, PlanReplacementMode>,
    @SerializedName("footer_texts") val footerTexts: Map<String?, TextConfig>?,
    @SerializedName("footer_button_texts") val footerButtonTexts: Map<String?, String>?,
    @SerializedName("eyebrow_configs") val eyebrowConfigs: Map<String?, TextConfig>?,
    @SerializedName("eyebrow_placement") val eyebrowPlacement: String?,
    val banner: TierBanner?,
    val toggle: TierToggle?,
    @SerializedName("free_continue") val freeContinue: TierFreeContinue?,
)

/** The buy button: its text and colour. */
data class TierButton(val text: TextConfig?, @SerializedName("background_color") val backgroundColor: String)

/**
 * The tier's banner: its type and link, either of which may be absent.
 */
data class TierBanner(val type: String?, val url: String?)

/** The pro add-on toggle: on, it makes [proPackageId] the plan that is bought on the pro tier. */
data class TierToggle(val title: String?, @SerializedName("is_enabled") val isEnabled: Boolean, @SerializedName("pro_package_id") val proPackageId: String?)

/**
 * The tier's way to go on without buying, with its text.
 */
data class TierFreeContinue(val text: TextConfig?)

/** The switcher between the tiers; the first item is the one shown first. */
data class TierToggleData(val items: List<TierToggleItem>?)

/**
 * [isGold] marks the item of the gold tier; it may be null.
 */
data class TierToggleItem(val title: String?, @SerializedName("is_gold") val isGold: Boolean?)

/** The tiers paywall of a touch point, as the screen shows it. */
data class TiersState(
    @SerializedName("gold_tier") val goldTier: TiersData? = null,
    @SerializedName("pro_tier") val proTier: TiersData? = null,
    @SerializedName("upsell_tier") val upsellTier: TiersData? = null,
    @SerializedName("close_button") val closeButton: SubscriptionCloseButton? = null,
    @SerializedName("toggle_data") val toggleData: TierToggleData? = null,
    @SerializedName("purchase_config") val purchaseConfig: Map<String, String>? = null,
    @SerializedName("send_packages_analytics") val sendPackagesAnalytics: Boolean? = null,
    /** Whether the user's subscription is one of the gold tier's plans (an upgrade to pro), as billing answers. */
    val isGoldSubscription: Boolean? = null,
)

/**
 * Replaces the view's text with [text] as it is.
 */
fun TextView.bindText(text: String) {
    this.text = text
}

/** The touch point that the offers of the settings are looked up by. */
fun SubscriptionAnalyticsParam.toTouchPoint(): String = touchPoint
