package garteto.subscription

import com.google.gson.annotations.SerializedName
import com.renlenex.subscription.ParagraphTextAlignment
import com.renlenex.subscription.SubscriptionCloseButton
import com.renlenex.subscription.SubscriptionSimpleBanner
import com.renlenex.subscription.TextConfig

/** A gold page as the settings give it: background ("#colour" or an image URL), banner, tier comparison and the plan it sells. */
data class ScreenData(
    @SerializedName("close_button") val closeButton: SubscriptionCloseButton? = null,
    val background: String? = null,
    @SerializedName("tier_update") val tierUpdate: TierUpdate? = null,
    val banner: GoldPageBanner? = null,
    @SerializedName("tier_section") val tierSection: TierSectionData? = null,
    @SerializedName("package_id") val packageId: String = "",
)

/** The payment button's text for each tier the user is on ("free", "gold"). */
data class TierUpdate(@SerializedName("button_texts") val buttonTexts: Map<String, String> = emptyMap())

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and Gson keeps these
 * defaults for keys the JSON leaves out.
 */
data class GoldPageBanner(
    @SerializedName("image_url") val imageUrl: String? = null,
    val alignment: String? = null,
    val title: TextConfig? = null,
    val subtitle: TextConfig? = null,
    @SerializedName("simple_banner") val simpleBanner: SubscriptionSimpleBanner? = null,
)

/**
 * A missing tier_plan_logo_url stays "" rather than null.
 */
data class TierSectionData(
    @SerializedName("tier_plan_logo_url") val tierPlanLogoUrl: String = "",
    val title: TextConfig? = null,
    val comparison: TierComparison? = null,
    @SerializedName("paragraph_alignment") val paragraphAlignment: ParagraphTextAlignment? = null,
)

data class TierComparison(val info: TierComparisonInfo? = null)

/**
 * A missing items key leaves null, not an empty list.
 */
data class TierComparisonInfo(val items: List<TierComparisonItem>? = null)

/** A tool and whether the plan includes it. */
data class TierComparisonItem(val title: String = "", val included: Boolean = false)
