/*
 * Handles a trial toggle change for SubscriptionOfferCycleFragment: it logs the change, stores the
 * new state, swaps selectedPackageId to its trial or non-trial id, and shows the matching price on
 * the CTA button.
 */
package com.renlenex.subscription.cycle

public class TrialToggleCheckedFunction(public val receiver: SubscriptionOfferCycleFragment) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        with(receiver) {

            analyticsViewModel.onToggleChanged(isChecked, "trial_toggle")

            trialEnabled = isChecked
            selectedPackageId = cycleViewModel.getPackageIdForTrial(
                selectedPackageId,
                isChecked
            )

            freeTrialToggle?.let {
                viewBinding.trialToggle.setToggleState(it, isChecked)
            }

            if (isChecked) {
                viewBinding.trialToggle.setTrackDrawable(planColor)
                // When checked, the text comes from yearlyPrices; when unchecked, from
                // monthlyPrices. Both are keyed by the already-swapped id.
                viewBinding.ctaButton.text = yearlyPrices[selectedPackageId]

            } else {
                viewBinding.ctaButton.text = monthlyPrices[selectedPackageId]
            }
            viewBinding.radioBoxSection.updateTextVisibility(isChecked)
        }
    }
}
