/*
 * One suspend call chains four lookups, and any of them can end it with null: the served replay
 * settings or else the stored setting, then the anonymous or regular offer map, then the touch
 * point's offer. Only then are the offer's buttons rewritten for the config.
 */
package com.renlenex.subscription

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import garteto.offers.SubscriptionOfferService
import garteto.settings.RemoteSettings
import garteto.subscription.SubscriptionOfferScreenReplayRepo
import garteto.subscriptiondomain.OfferScreenConfig
import garteto.subscriptionmodel.OfferScreen

/**
 * The replay offers ("offer_replay_data_sf") from the settings service, else from the shipped settings; the
 * touch point's offer, else the default one, with second-free-trial texts where the user is eligible.
 */
class SubscriptionOfferScreenReplayRepoImpl(
    private val apiService: SubscriptionApiService,
    private val remoteSettings: RemoteSettings,
    private val offerService: SubscriptionOfferService,
    private val secondFreeTrialHelper: SubscriptionSecondFreeTrialHelper,
) : SubscriptionOfferScreenReplayRepo {
    /**
     * Every field is nullable because Gson leaves absent keys as null, whatever the Kotlin types
     * say.
     */
    private class ReplayOffers(
        @SerializedName("default_offer_key") val defaultOfferKey: String?,
        val offers: Map<String, OfferScreen>?,
        @SerializedName("anonymous_offers") val anonymousOffers: Map<String, OfferScreen>?,
    )

    override suspend fun getOfferScreenReplay(touchPoint: String, config: OfferScreenConfig, isAnonymousOffer: Boolean?): OfferScreen? {
        val gson = Gson()
        /**
         * A null from safeCall, an unsuccessful response or a null body all lead to the
         * stored-setting fallback below.
         */
        val served = safeCall { apiService.getOfferScreenReplaySettings() }?.takeIf { it.isSuccessful }?.body()
        /**
         * The served body is converted through a JSON tree into ReplayOffers, so it must use the
         * same keys as the stored setting.
         */
        val replay = served?.let { gson.fromJson(gson.toJsonTree(it), ReplayOffers::class.java) }
            ?: remoteSettings.getSetting("offer_replay_data_sf", ReplayOffers::class.java) ?: return null
        /**
         * Only an explicit true picks the anonymous offers; null and false both pick the regular
         * map, and a missing map gives null without trying the other one.
         */
        val offers = (if (isAnonymousOffer == true) replay.anonymousOffers else replay.offers) ?: return null
        /**
         * offerService chooses between the touch point and the default key; if it finds nothing,
         * the result is null.
         */
        val offer = offerService.getOffer(touchPoint, offers, replay.defaultOfferKey) ?: return null
        /**
         * Returns a copy whose buttons come from the helper for this config, not the stored offer
         * itself.
         */
        return OfferScreen.copyWithButtons(offer, secondFreeTrialHelper.getModifiedButtons(offer.buttons(), config))
    }
}
