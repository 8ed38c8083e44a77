/*
 * Builds a cold Flow that loads the reminder half-screen for a touch point. It reads the
 * "tier_video_alert_data_sf" remote setting, lets the offer service resolve a screen from its list
 * and default, and maps the result with ReminderHalfScreenDataMapper. The flow upstream runs on
 * the injected dispatcher.
 */
package com.renlenex.subscription.tiervideo

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import garteto.subscription.Mapper
import garteto.offers.SubscriptionOfferService
import garteto.offerscreen.ReminderHalfScreenDataMapper
import garteto.offerscreen.TierVideoAlertConfig
import garteto.settings.RemoteSettings
import garteto.subscription.OfferScreensResolverParams
import garteto.subscription.ReminderHalfScreenData
import garteto.subscription.SubscriptionReminderHalfScreenRepo

class SubscriptionReminderHalfScreenRepoImpl(
    private val dispatcher: CoroutineDispatcher,
    private val remoteSettings: RemoteSettings,
    private val subscriptionOfferServiceNew: SubscriptionOfferService
) : SubscriptionReminderHalfScreenRepo {
    /**
     * Although this method is suspend, it only builds the flow; settings are read and the screen
     * resolved each time the flow is collected.
     */
    override suspend fun getReminderHalfScreen(
        touchPoint: String,
        offerScreensResolverParams: OfferScreensResolverParams
    ): Flow<ReminderHalfScreenData> = flow {
        // Emits nothing when the remote config or a matching screen is missing
        remoteSettings.getSetting("tier_video_alert_data_sf", TierVideoAlertConfig::class.java)?.let { config ->
            config.screens?.let { screens ->
                subscriptionOfferServiceNew.resolveScreen(screens, config.defaultScreen, touchPoint, offerScreensResolverParams)?.let {
                    // At most one value is emitted per collection, and an empty flow means no
                    // screen was configured or matched.
                    val data = Mapper.map(ReminderHalfScreenDataMapper, it)
                    emit(data)
                }
            }
        }
    }.flowOn(dispatcher)
}
