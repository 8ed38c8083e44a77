/*
 * Builds the square banner for an offer screen from remote settings, after second-free-trial texts
 * are swapped in for eligible buttons. getOfferScreenFromMap looks up the named offer in the
 * expanded offer data setting and passes its buttons through the helper. getOfferSquareBanner then
 * maps the resulting screen to a banner.
 */
package com.renlenex.subscription

import garteto.offerservice.SubsOfferService
import garteto.settings.RemoteSettings
import garteto.subscriptiondomain.OfferScreenConfig
import garteto.subscriptiondomain.SquareBannerMappers
import garteto.subscriptiondomain.SquareBannerRepo
import garteto.subscriptionmodel.ExpandedOfferData
import garteto.subscriptionmodel.OfferScreen

class SubscriptionSquareBannerRepoImpl(
    private val remoteSettings: RemoteSettings,
  private val subsOfferService: SubsOfferService,
  private val secondFreeTrialHelper: SubscriptionSecondFreeTrialHelper
): SquareBannerRepo {
    override suspend fun getOfferSquareBanner(name: String, screenData: OfferScreenConfig)
            = SquareBannerMappers.offerSquareBannerMapper.mapIfNotNull(getOfferScreenFromMap(name, screenData))

    suspend fun getOfferScreenFromMap(name: String, screenData: OfferScreenConfig): OfferScreen? {
        val config = remoteSettings.getSetting(
            "remove_ads_expanded_offer_data",
            ExpandedOfferData::class.java
        )
        val offers = config?.offersMap()
        // Without the setting or its offers map there is no screen. The helper then receives null
        // buttons and returns an empty list, so null is returned.
        val offerScreen = if (config != null && offers != null) {
            subsOfferService.getOffer(
                name,
                offers,
                config.offerData()
            )
        } else {
            null
        }

        val buttons = secondFreeTrialHelper.getModifiedButtons(
            buttons = offerScreen?.buttons(),
            screenData = screenData
        )

        // The helper keeps the button count, so an offer whose buttons are null or empty is
        // returned as is.
        return if((buttons != null) && (buttons.isNotEmpty())){
            offerScreen?.let { OfferScreen.copyWithButtons(it, buttons) }
        }else{
            offerScreen
        }
    }

}
