/*
 * Responds when the user picks an offer on the tiers screen by turning the selection event into
 * fragment state and refreshed UI. It stores the chosen package and its replacement mode on the
 * fragment, toggles the tiers view model for the "pro" plan type, and reports the tap to
 * analytics. It then resets the action-button title, the eyebrow and, in most cases, the footer.
 * Later steps read `fragment.selectedPackageId`, so it must be assigned first.
 */
package com.renlenex.subscription.tiers

import com.renlenex.subscription.AnalyticCoreParams
import com.renlenex.subscription.config.PlanReplacementMode
import com.renlenex.subscription.gold.TransformableScreenParams
import com.renlenex.subscription.unlock.UnlockSelection.UnlockEvent
import garteto.callback.Refreshable
import garteto.model.TiersData
import garteto.subscription.asMap

internal class TierOfferSelectionListener(
    private val fragment: SubscriptionOfferTiersFragment,
    private val tierData: TiersData,
    private val screenParams: TransformableScreenParams?
) : Refreshable {

    override fun onOfferSelected(data: Any?) {
        // Any payload that is not an UnlockEvent makes this cast throw a ClassCastException.
        val unlockEvent = data as UnlockEvent
        fragment.selectedPackageId = unlockEvent.packageId
        if (fragment.planType == "pro") {
            val tiersVm = fragment.getTiersViewModel()
            val origin = fragment.selectedPackageId
            tiersVm.toggle(unlockEvent.toggleState, origin)
        }
        // Packages with no entry in `replacementModes` default to IMMEDIATE_WITHOUT_PRORATION.
        fragment.replacementMode = tierData.replacementModes[unlockEvent.packageId]
            ?: PlanReplacementMode.IMMEDIATE_WITHOUT_PRORATION
        // Yields null unless both screenParams and its subSid exist; a missing fullScreenOfferId
        // becomes an empty origin.
        val sap = screenParams?.let { screenParams ->
            screenParams.subscriptionAnalyticsParam?.subSid?.let { subSid ->
                AnalyticCoreParams(
                    subSid = subSid,
                    origin = screenParams.subscriptionAnalyticsParam?.fullScreenOfferId.orEmpty()
                )
            }
        }
        // Analytics are only sent when the screen carries a subscription session id
        sap?.let {
            fragment.getAnalyticsViewModel().trackOfferAction(
                analyticsParams = it,
                flowName = "main",
                tapEventParams = screenParams!!.subscriptionAnalyticsParam!!.asMap()
            )
        }
        // When a pro package is set, the title is looked up by the fragment's active package
        // rather than the tapped one; a missing key gives an empty title.
        if (fragment.proPackageId.isNotEmpty()) {
            fragment.getBinding().actionButton.setTitleText(
                tierData.proButtonTitles[fragment.getActivePackageId()].orEmpty()
            )
        } else {
            fragment.getBinding().actionButton.setTitleText(
                tierData.buttonTitles[unlockEvent.packageId].orEmpty()
            )
        }
        fragment.updateEyebrow(tierData, fragment.selectedPackageId)
        val paymentViewModel = fragment.paymentViewModel
        // The footer is skipped only when payment has started and this is the gold screen.
        if (!paymentViewModel.isPaymentStarted || !fragment.isGoldScreen) {
            fragment.bindFooter(tierData, fragment.selectedPackageId, screenParams)
        }
    }
}
