package garteto.subscription

import com.google.gson.annotations.SerializedName
import com.renlenex.studio.apiv3.model.MediaViewData
import com.renlenex.subscription.Paragraph
import com.renlenex.subscription.SkipButton

/** The onboarding screen's look for a touch point: its background, banner pages and skip button. */
class OnBoardingSettings(
    @SerializedName("background_color") val backgroundColor: String = "",
    @SerializedName("banner_content") val bannerContent: OnBoardingBannerContent? = null,
    @SerializedName("skip_button") val skipButton: SkipButton? = null,
)

/** The onboarding banner's pages. */
class OnBoardingBannerContent(val items: List<OnBoardingBannerItem> = emptyList())

/** One banner page: its media, the text and button that the screen shows with it, and its colours. */
class OnBoardingBannerItem(
    val media: MediaViewData? = null,
    val paragraph: Paragraph? = null,
    val button: ButtonData? = null,
    @SerializedName("background_color") val backgroundColor: String? = null,
    @SerializedName("close_button_text_color") val closeButtonTextColor: String? = null,
)
