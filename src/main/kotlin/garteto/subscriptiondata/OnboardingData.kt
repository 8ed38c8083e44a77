package garteto.subscriptiondata

import com.google.gson.annotations.SerializedName
import com.renlenex.subscription.ThankYouType
import garteto.offers.TouchPointId
import garteto.subscription.OnBoardingSettings
import garteto.offers.TouchPointItem

/** The setting `subscription_onboarding_sf`: the onboarding cards, the touch points that show them, and the switch. */
class OnboardingCardsData(
    val enabled: Boolean? = null,
    val cards: List<OnboardingCard> = emptyList(),
    @SerializedName("touch_points") val touchPoints: List<TouchPointId> = emptyList(),
)

/**
 * Every parameter has a default, so a no-arg constructor exists and fields absent from the JSON
 * keep their defaults.
 */
class OnboardingCard(
    override val id: String = "",
    val title: String? = null,
    val description: String? = null,
    @SerializedName("banner_url") val bannerUrl: String? = null,
    @SerializedName("button_text") val buttonText: String? = null,
    val settings: OnBoardingSettings? = null,
) : TouchPointItem

/** The settings of the alert (thank-you) screens and the touch points that show them. */
class AlertScreenData(
    @SerializedName("alert_screens") val alertScreens: List<ThankYouScreen> = emptyList(),
    @SerializedName("touch_points") val touchPoints: List<TouchPointId> = emptyList(),
)

/**
 * thankYouType has no serialized name, so the JSON key is "thankYouType".
 */
data class ThankYouScreen(
    override val id: String = "",
    val title: String? = null,
    val description: String? = null,
    @SerializedName("button_text") val buttonText: String? = null,
    val thankYouType: ThankYouType? = null,
) : TouchPointItem {
    companion object {
        /**
         * Returns a new screen; the given one is unchanged and its other fields are kept.
         */
        fun withThankYouType(screen: ThankYouScreen, type: ThankYouType) = screen.copy(thankYouType = type)
    }
}
