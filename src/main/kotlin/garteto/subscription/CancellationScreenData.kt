package garteto.subscription

import com.google.gson.annotations.SerializedName
import com.renlenex.subscription.ContinueButton
import com.renlenex.subscription.Paragraph
import com.renlenex.subscription.SimpleButton
import com.renlenex.subscription.SubscriptionCloseButton
import com.renlenex.subscription.SubscriptionSimpleBanner
import com.renlenex.subscription.TextConfig
import com.renlenex.subscription.config.PlanReplacementMode

/** The plan that the user cancels, whose win-back offer the screen shows. */
data class CancellationOffer(val packageId: String?)

/** A plan of the win-back's package box. */
data class CancellationPackage(val id: String, val title: TextConfig, val subtitle: TextConfig)

/**
 * packages has no SerializedName, so its JSON key is "packages"; a missing continue_button leaves
 * continueButton null.
 */
data class CancellationPackageBox(val packages: List<CancellationPackage>, @SerializedName("continue_button") val continueButton: ContinueButton?)

/** The resubscribe offer's buy button: its texts, colours and the plan it buys ([selectText]). */
data class CancellationCopyBox(
    val title: TextConfig,
    val subtitle: TextConfig,
    @SerializedName("background_color") val backgroundColor: String?,
    @SerializedName("main_text_color") val mainTextColor: String,
    @SerializedName("select_text") val selectText: String?,
    @SerializedName("button_color") val buttonColor: String?,
    @SerializedName("plan_replacement_mode") val planReplacementMode: PlanReplacementMode?,
)

/** The resubscribe offer, in place of the package box. */
data class CancellationPlaceHolderBox(
    @SerializedName("pick_text") val pickText: Paragraph?,
    @SerializedName("free_try_text") val freeTryText: TextConfig?,
    @SerializedName("copy_box") val copyBox: CancellationCopyBox?,
    @SerializedName("main_text") val mainText: TextConfig?,
    @SerializedName("continue_button") val continueButton: SimpleButton?,
)

/** The win-back screen: the discounted offer's package box, or the resubscribe offer's placeholder box. */
data class CancellationScreenData(
    val offer: CancellationOffer? = null,
    val banner: SubscriptionSimpleBanner? = null,
    @SerializedName("main_package_box") val mainPackageBox: CancellationPackageBox? = null,
    @SerializedName("continue_button") val continueButton: SimpleButton? = null,
    @SerializedName("place_holder_box") val placeHolderBox: CancellationPlaceHolderBox? = null,
    @SerializedName("close_button") val closeButton: SubscriptionCloseButton? = null,
)

/** The setting "cancellation_screen_data_sf": the discounted offers by touch point, and the resubscribe offer. */
class CancellationScreensSetting(
    val offers: Map<String, CancellationScreenData>?,
    @SerializedName("default_offer") val defaultOffer: String?,
    val resubscribe: CancellationScreenData?,
)
