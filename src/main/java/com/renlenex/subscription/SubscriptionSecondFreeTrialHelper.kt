/*
 * Rewrites subscription offer buttons so that buttons eligible for a second free trial show their
 * second-trial texts instead of their regular ones. Both methods walk the input in order and
 * return a new list of the same length. A button with no radio group id, or one that fails the
 * check, is kept unchanged. SubscriptionUtils decides eligibility from the screen config, the
 * subscriptions read from the repo, the button's plans and its radio group id.
 */
package com.renlenex.subscription

import com.renlenex.payment.api.subscription.SubscriptionUtils
import garteto.subscriptiondomain.OfferScreenConfig
import garteto.subscriptionmodel.SubscriptionRadioButton
import garteto.subscriptionmodel.TrialRundownOffer
import garteto.subscriptionrepo.SubscriptionRepo

class SubscriptionSecondFreeTrialHelper(
        private val subscriptionRepo: SubscriptionRepo,
) {
    /**
     * Works on radio buttons. A null second-trial title or button text becomes an empty string,
     * and the other second-trial values pass through exactly as the button returns them.
     */
    suspend fun getCheckedRadioButtonsWithToggle(
        buttons: List<SubscriptionRadioButton>,
        screenData: OfferScreenConfig,
    ): List<SubscriptionRadioButton> {
        val availablePlansList = ArrayList<SubscriptionRadioButton>()
        // The repo's subscriptions are fetched again for every button that has a radio group id,
        // rather than once per call.
        buttons.forEach { button ->
            if (!button.radioGroupId().isNullOrEmpty()) {
                button.radioGroupId()?.let { radioGroupId ->
                    if (SubscriptionUtils.isSecondFreeTrialEligible(
                            screenData,
                            subscriptionRepo.getSubscriptions(),
                            button.plans(),
                            radioGroupId
                        )
                    ) {
                        // Eligible buttons take their second free trial texts
                        val modifiedItem = SubscriptionRadioButton.withSecondTrialTexts(
                            button,
                            button.secondTrialTitle() ?: "",
                            button.secondTrialSubtitle(),
                            button.secondTrialDescription(),
                            button.secondTrialPrice(),
                            button.secondTrialButtonText() ?: "",
                            button.secondTrialBadge(),
                            button.secondTrialLabel(),
                            button.secondTrialHint(),
                            button.secondTrialDisclaimer(),
                            button.secondTrialFooter(),
                            button.secondTrialStyle()
                        )
                        availablePlansList.add(modifiedItem)
                    } else {
                        availablePlansList.add(button)
                    }
                }
            } else {
                availablePlansList.add(button)
            }
        }

        return availablePlansList
    }

    /**
     * A null list yields an empty list. Buttons whose plans are null are kept unchanged without
     * calling the eligibility check. Eligible buttons get only the second-trial title and
     * subtitle.
     */
    suspend fun getModifiedButtons(
        buttons: List<TrialRundownOffer>?,
        screenData: OfferScreenConfig,
    ): List<TrialRundownOffer> {
        val availablePlansList = ArrayList<TrialRundownOffer>()
        buttons?.forEach { button ->
           if (!button.radioGroupId().isNullOrEmpty()) {
               val plans = button.plans()
               if (plans != null && SubscriptionUtils.isSecondFreeTrialEligible(
                       screenData,
                       subscriptionRepo.getSubscriptions(),
                       plans,
                       button.radioGroupId()
                   )
               ) {
                   val modifiedItem = TrialRundownOffer.withSecondTrialTexts(
                       button,
                       button.secondTrialTitle(),
                       button.secondTrialSubtitle()
                   )
                   availablePlansList.add(modifiedItem)
               } else {
                   availablePlansList.add(button)
               }
           } else{
               availablePlansList.add(button)
           }
        }
        return availablePlansList
    }

}
