/*
 * Both offers go through one generic lookup: the setting is parsed with a TypeToken for its
 * concrete Offers type, and offerService chooses between the touch point's entry and the default
 * key.
 */
package com.renlenex.subscription

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import garteto.offers.SubscriptionOfferService
import garteto.settings.RemoteSettings
import garteto.subscription.GoldieRepo
import garteto.subscription.TiersRepo

/** The goldie ("offer_goldie_data_sf") and cycle ("offer_cycle_data_sf") offers of the settings: the touch point's, else the default. */
class TierOffersRepoImpl(
    private val remoteSettings: RemoteSettings,
    private val offerService: SubscriptionOfferService,
) : GoldieRepo, TiersRepo {
    /**
     * This one shape serves both settings; the TypeToken given to offer() fixes T, since type
     * erasure would otherwise leave the offers untyped.
     */
    private class Offers<T>(@SerializedName("default_offer_key") val defaultOfferKey: String?, val offers: Map<String, T>?)

    /**
     * Gives null when the setting or its offers map is missing; otherwise it gives whatever
     * offerService returns for the touch point.
     */
    private fun <T> offer(key: String, touchPoint: String, type: TypeToken<Offers<T>>): T? =
        remoteSettings.getSetting<Offers<T>>(key, type.type)?.let { settings ->
            settings.offers?.let { offerService.getOfferByTouchPoint(it, settings.defaultOfferKey, touchPoint) }
        }

    /**
     * The anonymous TypeToken subclass keeps Goldie as T at run time.
     */
    override suspend fun fetchGoldieData(touchPoint: String): Goldie? =
        offer("offer_goldie_data_sf", touchPoint, object : TypeToken<Offers<Goldie>>() {})

    override suspend fun fetchTiersData(touchPoint: String): Tiers? =
        offer("offer_cycle_data_sf", touchPoint, object : TypeToken<Offers<Tiers>>() {})
}
