/*
 * Loads the trial rundown offer for a touch point from remote settings, swaps in buttons adjusted
 * for the offer screen config, and maps the result.
 */
package com.renlenex.subscription

import garteto.offers.SubscriptionOfferService
import garteto.settings.RemoteSettings
import garteto.subscriptiondomain.OfferScreenConfig
import garteto.subscription.SubscriptionOfferScreenTrialRundownRepo
import garteto.subscription.TrialRundownMappers
import garteto.trialrundown.TrialRundown
import garteto.trialrundown.TrialRundownResponse

internal class SubscriptionOfferScreenTrialRundownRepoImpl(
    private val remoteSettings: RemoteSettings,
    private val subsOfferService: SubscriptionOfferService,
    private val subscriptionSecondFreeTrialHelper: SubscriptionSecondFreeTrialHelper,
) : SubscriptionOfferScreenTrialRundownRepo {

    /**
     * Maps whatever getOfferScreenFromMap returns, which may be null.
     */
    override suspend fun getOfferScreenTrialRundown(touchPoint: String, offerScreenConfig: OfferScreenConfig) =
        TrialRundownMappers.trialRundownMapper.mapIfNotNull(getOfferScreenFromMap(touchPoint, offerScreenConfig))

    private suspend fun getOfferScreenFromMap(touchPoint: String, offerScreenConfig: OfferScreenConfig): TrialRundown? {
        // Null when the setting is absent or has no offers list; otherwise the offer service picks
        // from the list using the default offer key and the touch point.
        val defaultOffer: TrialRundown? =
            remoteSettings.getSetting("trial_run_down_screen_data_sf", TrialRundownResponse::class.java)?.let { trialRundownResponse ->
                trialRundownResponse.offers?.let { offersList ->
                    subsOfferService.getOfferByTouchPoint(offersList, trialRundownResponse.defaultOfferKey, touchPoint)
                }
            }
        // The helper receives null buttons when there is no offer or no plan.
        val modifiedButtons = subscriptionSecondFreeTrialHelper.getModifiedButtons(
            defaultOffer?.plan?.buttons,
            offerScreenConfig
        )
        // Without modified buttons the offer is returned unchanged
        return if (modifiedButtons.isNotEmpty()) {
            // Only the plan's buttons are replaced; a null offer or a null plan stays null.
            defaultOffer?.copy(plan = defaultOffer.plan?.copy(buttons = modifiedButtons))
        } else {
            defaultOffer
        }
    }
}
