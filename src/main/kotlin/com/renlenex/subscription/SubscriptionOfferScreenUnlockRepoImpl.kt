/*
 * The unlock setting is read again on every call through offers(), and a separate mapper turns an
 * offer into UnlockData.
 */
package com.renlenex.subscription

import com.google.gson.annotations.SerializedName
import garteto.settings.RemoteSettings
import garteto.subscription.Mapper
import garteto.subscription.SubscriptionOfferScreenUnlockRepo
import garteto.subscription.UnlockData
import garteto.subscriptiondomain.OfferScreenConfig
import garteto.subscriptionmodel.OfferScreen

/** The unlock offers of the settings ("offer_screen_unlock_data_sf"); a touch point's offer gets second-free-trial texts where the user is eligible. */
class SubscriptionOfferScreenUnlockRepoImpl(
    private val remoteSettings: RemoteSettings,
    private val secondFreeTrialHelper: SubscriptionSecondFreeTrialHelper,
) : SubscriptionOfferScreenUnlockRepo {
    /**
     * Both fields are nullable because Gson leaves absent keys as null.
     */
    private class UnlockOffers(@SerializedName("default_offer_key") val defaultOfferKey: String?, val offers: Map<String, OfferScreen>?)

    /**
     * Nothing is cached; each caller reads the setting again.
     */
    private fun offers() = remoteSettings.getSetting("offer_screen_unlock_data_sf", UnlockOffers::class.java)

    override suspend fun getUnlockData(touchPoint: String, config: OfferScreenConfig): OfferScreen? {
        /**
         * Unlike getDefaultUnlockData, an unknown touch point gives null here and never the
         * default offer.
         */
        val offer = offers()?.offers?.get(touchPoint) ?: return null
        return OfferScreen.copyWithButtons(offer, secondFreeTrialHelper.getModifiedButtons(offer.buttons(), config))
    }

    /**
     * A missing default key or offers map gives null, and no buttons are rewritten on this path.
     */
    override suspend fun getDefaultUnlockData(): OfferScreen? = offers()?.let { it.offers?.get(it.defaultOfferKey) }
}

object OfferScreenUnlockMappers {
    /**
     * Flattens the plans of every button into one list, in button order; a missing title or
     * description becomes an empty string, and missing buttons or plans become an empty list.
     */
    val unlockDataMapper = Mapper<OfferScreen, UnlockData> { offer ->
        UnlockData(offer.title?.text.orEmpty(), offer.description?.text.orEmpty(), offer.buttons().orEmpty().flatMap { it.plans().orEmpty() })
    }
}
