/*
 * Bundles the values a screen needs, two of them required and the rest optional with defaults,
 * into one serializable data object.
 */
package com.renlenex.subscription.gold

import com.renlenex.subscription.AnalyticParamsFromEditor
import com.renlenex.subscription.SubscriptionAnalyticsParam
import java.io.Serializable

data class TransformableScreenParams @JvmOverloads constructor(
    val subscriptionAnalyticsParam: SubscriptionAnalyticsParam,
    val thankYouPopupId: String,
    val analyticParamsFromEditor: AnalyticParamsFromEditor? = null,
    val offerScreenPendingTransactions: OfferScreenPendingTransactions? = null,
    val radioButtonParams: RadioButtonParams? = null,
    val currentPlan: String? = null,
    val origin: String = "",
    val selectedGroups: List<String>? = null,
    val shouldNotTrackOpenEvent: Boolean? = null,
    val editorUsedToolsGroups: List<String> = emptyList(),
    val forceOpenOfferScreen: Boolean = false,
    val skipCloseCallBack: Boolean = false,
    val needCheckTopOpenLoginScreen: Boolean = false,
    val miniAppVariant :String? = null,
    val isSettingMandatory: Boolean? = false,
    val contentVariant: String? = null,
    val isWarmUpActive: Boolean = false,
    val initialIntent: Boolean = false,
) : Serializable
