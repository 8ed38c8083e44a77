/*
 * Bundles the inputs for subscription onboarding into one Serializable data class; only touchPoint
 * and analyticCoreParams are required, and every other field has a default.
 */
package com.renlenex.subscription.onboarding

import com.renlenex.subscription.AnalyticCoreParams
import java.io.Serializable

data class SubscriptionOnBoardingParams @JvmOverloads constructor(
    val touchPoint: String,
    val analyticCoreParams: AnalyticCoreParams,
    var openedFromMainFragment: Boolean? = null,
    var fromValuesScreen: Boolean? = null,
    var preSource: String = "",
    var sourceType: SourceType? = null,
    var onSid: String = "",
    var cardType: String? = "",
    var isTablet: Boolean = false,
    var flow: Flow? = null,
    var subSource: String? = null,
    val editorSubTools: List<String>? = emptyList(),
    val isSettingsMandatory: Boolean = false
) : Serializable
