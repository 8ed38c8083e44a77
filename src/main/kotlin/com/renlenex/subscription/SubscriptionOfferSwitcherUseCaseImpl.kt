package com.renlenex.subscription

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import garteto.offer.OfferSwitcherScreenModel
import garteto.payment.PromotionOfferInfo
import garteto.payment.PurchaseInfo
import garteto.settings.RemoteSettings
import garteto.subscriptionrepo.SubscriptionRepo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

/** The switcher offer's data for a touch point, from the A/B folder that the user is in. */
class SubscriptionOfferSwitcherUseCaseImpl(
    val repo: SwitcherAbTestRepo,
    val offerScreenDataBuilder: SwitcherOfferScreenDataBuilder,
) {
    /**
     * The flow is cold: nothing is read until it is collected, and each collection runs
     * switcherOfferScreenData again.
     */
    fun fetchSwitcherOfferScreenData(touchpoint: String): Flow<SubscriptionOfferSwitcherEntity> =
        flow { switcherOfferScreenData(touchpoint, this) }

    /** The folder that the offer's media is kept in; its usable space is read in the background. */
    val directory: java.io.File get() = garteto.di.AppContextProvider.getContext().filesDir

    fun usableSpace() = com.google.android.gms.tasks.Tasks.call(garteto.executors.TaskExecutors.BACKGROUND, garteto.shop.BackgroundTaskCallable(this, 4))
}

/** The switcher's A/B test as the setting `offer_switcher_ab_test` names it; without it, the "default" folder. */
class SwitcherAbTestRepo(private val remoteSettings: RemoteSettings) {
    private class AbTest(
        val folder: String? = null,
        @SerializedName("ab_id") val abId: String? = null,
        @SerializedName("feature_ab_id") val featureAbId: String? = null,
    )

    /**
     * Each fetch reads the setting again, so the folder and the two ids come from separate reads.
     */
    private fun abTest() = remoteSettings.getSetting(KEY, AbTest::class.java)

    /**
     * A missing setting or folder gives "default". The ids give an empty string, never null.
     */
    fun fetchAbFolder(): String = abTest()?.folder ?: "default"
    fun fetchAbId(): String = abTest()?.abId.orEmpty()
    fun fetchFeatureAbId(): String = abTest()?.featureAbId.orEmpty()

    private companion object {
        const val KEY = "offer_switcher_ab_test"
    }
}

/**
 * Builds the switcher's screens from the setting `offer_switcher_screen_data_sf` (folders of screens by touch point):
 * the feature's own A/B folder where it has one, else the user's folder; the user's purchases and the store's
 * introductory offer from billing. A touch point without a screen gives neither screen. Without the setting, the
 * shipped default file.
 */
class SwitcherOfferScreenDataBuilder(
    private val remoteSettings: RemoteSettings,
    private val subscriptionRepo: SubscriptionRepo,
    private val mapper: SwitcherScreenMapper,
) {
    suspend fun build(touchpoint: String, abFolder: String, featureAbId: String): SubscriptionOfferSwitcherEntity {
        val type = object : TypeToken<Map<String, Map<String, OfferSwitcherScreenModel>>>() {}.type
        // Without the remote setting, DEFAULT_FILE is read instead; an absent result gives an
        // empty map, and so no screens.
        val folders = remoteSettings.getSetting(KEY, JsonElement::class.java, DEFAULT_FILE)
            ?.let { gson.fromJson<Map<String, Map<String, OfferSwitcherScreenModel>>>(it, type) }.orEmpty()
        // The feature's folder wins whenever it exists, even if it is empty. Only a missing one
        // falls back to the user's folder, and a missing user folder gives no screens.
        val screens = folders[featureAbId] ?: folders[abFolder].orEmpty()
        // Each purchase becomes a key with its PurchaseInfo, so duplicate purchases collapse into
        // one entry.
        val purchases = subscriptionRepo.getPurchaseHistory().associateWith { PurchaseInfo(it) }
        val promotion = PromotionOfferInfo(subscriptionRepo.getPromotionOfferInfo())
        // Only the first emission is used; a flow that ends without one gives an entity with both
        // screens null.
        return SubscriptionOfferSwitcherRepoImpl(mapper) { screens }
            .fetchSwitcherOfferScreenData(touchpoint, purchases, promotion)
            .firstOrNull() ?: SubscriptionOfferSwitcherEntity(null, null)
    }

    private companion object {
        /** The plans' texts are char sequences. */
        val gson = GsonBuilder().registerTypeAdapter(CharSequence::class.java, JsonDeserializer { json, _, _ -> json.asString }).create()
        const val KEY = "offer_switcher_screen_data_sf"
        const val DEFAULT_FILE = "offer_switcher_screen_data_default.json"
    }
}
