/*
 * Builds a cold Flow that loads fullscreen video screen data for a touch point. It reads the
 * "tier_video_screen_data_sf" remote setting, lets the offer service pick one screen (or the
 * default) for the touch point and resolver params, and maps the result with
 * FullscreenVideoDataMapper. No work runs until the flow is collected, and each collection reads
 * the setting again. All of this runs on the injected dispatcher.
 */
package com.renlenex.subscription.tiervideo

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import garteto.subscription.Mapper
import garteto.offers.SubscriptionOfferService
import garteto.offerscreen.FullscreenVideoDataMapper
import garteto.settings.RemoteSettings
import garteto.subscription.OfferScreensResolverParams
import garteto.subscription.SubscriptionFullscreenVideoRepo
import garteto.subscription.SubscriptionScreenData
import garteto.subscription.TierVideoScreenConfig

class SubscriptionFullscreenVideoRepoImpl(
    private val dispatcher: CoroutineDispatcher,
    private val remoteSettings: RemoteSettings,
    private val subscriptionOfferServiceNew: SubscriptionOfferService
) : SubscriptionFullscreenVideoRepo {
    override fun getFullscreenVideoData(
        touchPoint: String,
        offerScreensResolverParams: OfferScreensResolverParams
    ): Flow<SubscriptionScreenData> =
        flow {
            // Emits nothing when the remote config or a matching screen is missing
            remoteSettings.getSetting("tier_video_screen_data_sf", TierVideoScreenConfig::class.java)?.let { config ->
                config.screens?.let { screens ->
                    subscriptionOfferServiceNew.resolveScreen(screens, config.defaultScreen, touchPoint, offerScreensResolverParams)?.let {
                        // Mapping runs only after a screen has been resolved, so each collection
                        // emits zero or one value.
                        val data = Mapper.map(FullscreenVideoDataMapper, it)
                        emit(data)
                    }
                }
            }
        }.flowOn(dispatcher)
}
