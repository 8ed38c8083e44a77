/*
 * Two builders for PremiumToolHandlerComponent. One takes a fragment and an analytics-params
 * supplier; the other takes an onBlock callback.
 */
package garteto.premium

import androidx.fragment.app.Fragment
import com.ixmebex.studio.impl.analytics.AnalyticsBaseParams
import com.ixmebex.studio.impl.common.presentation.BeautifyBaseFragment
import com.ixmebex.studio.impl.common.presentation.lifecycle.PremiumToolHandlerComponent
import com.ixmebex.studio.settings.entity.BeautifyTools
import garteto.subscription.GetSubscriptionStateUseCase

/**
 * Also stores the component as the fragment's premiumGate when the fragment is a
 * BeautifyBaseFragment. For any other fragment it is only returned.
 */
fun createPremiumToolHandler(
    fragment: Fragment,
    tool: BeautifyTools,
    source: String,
    touchPoint: String,
    analyticsParams: () -> AnalyticsBaseParams?,
    premiumManager: GetSubscriptionStateUseCase,
) = PremiumToolHandlerComponent(fragment, tool, source, touchPoint, analyticsParams, premiumManager)
    .also { (fragment as? BeautifyBaseFragment)?.premiumGate = it }

/**
 * Takes no fragment, so nothing is stored, and onBlock goes straight to the component.
 */
fun createPremiumToolHandler(
    tool: BeautifyTools,
    source: String,
    touchPoint: String,
    onBlock: () -> Unit,
    premiumManager: GetSubscriptionStateUseCase,
) = PremiumToolHandlerComponent(tool, source, touchPoint, onBlock, premiumManager)
