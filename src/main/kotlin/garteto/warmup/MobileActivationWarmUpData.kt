/*
 * Gson-mapped models of the warm-up offer settings: the offers by name with a default offer name,
 * each offer with its pages, and each page with its banner, texts and buttons.
 */
package garteto.warmup

import com.google.gson.annotations.SerializedName
import com.renlenex.subscription.TextConfig

/** The setting "trial_onboarding_offer_screen_data_sf": the warm-up offers by touch point. */
class MobileActivationWarmUpData(
    val offers: Map<String, MobileActivationWarmUpOffer>?,
    @SerializedName("default_offer") val defaultOffer: String?,
)

/**
 * isTrialOffer and autoScroll are primitive booleans, so when the JSON lacks them Gson leaves them
 * false.
 */
class MobileActivationWarmUpOffer(
    val id: String?,
    val title: String?,
    val description: String?,
    @SerializedName("offer_type") val offerType: String?,
    @SerializedName("is_trial_offer") val isTrialOffer: Boolean,
    val pages: List<MobileActivationWarmUpPageData>,
    val caption: String?,
    /** Where the page dots go: "top" or "bottom". */
    val position: String?,
    @SerializedName("auto_scroll") val autoScroll: Boolean,
    @SerializedName("background_color") val backgroundColor: String?,
)

/**
 * Snake_case JSON keys are mapped through SerializedName, and fields without it use their Kotlin
 * names as keys.
 */
class MobileActivationWarmUpPageData(
    val banner: WarmUpBannerData?,
    val title: TextConfig?,
    val description: TextConfig?,
    @SerializedName("skip_button") val skipButton: WarmUpButtonData?,
    val button: WarmUpButtonData?,
    @SerializedName("text_button") val textButton: TextConfig?,
)

class WarmUpBannerData(val type: String?, val url: String)

class WarmUpButtonData(val text: TextConfig?, val action: String?, @SerializedName("background_color") val backgroundColor: String?)
