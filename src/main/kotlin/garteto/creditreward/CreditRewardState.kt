package garteto.creditreward

import com.renlenex.subscription.CloseButtonAlignment
import com.renlenex.subscription.SubscriptionSimpleBanner
import com.renlenex.subscription.ads.entities.CreditRewardButtonType

/** Whether a failed ad (one that gained no credits) may be shown again. */
data class AdRewardData(val retryEnabled: Boolean)

/**
 * Either text may be null.
 */
data class CreditRewardButton(val type: CreditRewardButtonType, val text: String?, val alternativeText: String?)

/**
 * [icUrl] and [alignment] may be null even when [show] is true.
 */
data class CloseButton(val show: Boolean, val icUrl: String?, val alignment: CloseButtonAlignment?)

/** One screen of the credit-reward popup; "%s:credits" in its texts stands for the number of [credits]. */
data class CreditRewardState(
    val id: String,
    val header: String?,
    val headerPlural: String?,
    val description: String?,
    val credits: Int?,
    val maxRetries: Int?,
    val lottieUrl: String?,
    val bannerData: SubscriptionSimpleBanner?,
    val closeButton: CloseButton?,
    val adRewardData: AdRewardData?,
    val buttons: List<CreditRewardButton>,
)
