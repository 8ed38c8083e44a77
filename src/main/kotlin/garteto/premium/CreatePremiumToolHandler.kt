package garteto.premium

import com.ixmebex.studio.impl.common.presentation.lifecycle.PremiumToolHandlerComponent
import com.ixmebex.studio.settings.entity.BeautifyTools
import garteto.subscription.GetSubscriptionStateUseCase

fun createPremiumToolHandler(
    tool: BeautifyTools,
    source: String,
    touchPoint: String,
    onBlock: () -> Unit,
    premiumManager: GetSubscriptionStateUseCase,
) = PremiumToolHandlerComponent(tool, source, touchPoint, onBlock, premiumManager)
