/*
 * Both flows read their setting only when collected, choose an offer through forPlan and emit at
 * most one item; when nothing is found they complete without emitting.
 */
package com.renlenex.subscription

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import garteto.settings.RemoteSettings
import garteto.subscription.UpsellHalfScreenData
import garteto.subscription.UpsellRepo
import garteto.subscription.UpsellScreenData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Upsell offers of the settings, each keyed by the plan that the user holds ("none" without one), else "default". */
class UpsellRepoImpl(private val remoteSettings: RemoteSettings) : UpsellRepo {
    /**
     * touchPoints holds a plan map per touch point; only the full screen reads it.
     */
    private class Offers<T>(val offers: Map<String, T>?, @SerializedName("touch_points") val touchPoints: Map<String, Map<String, T>>?)

    /**
     * For example, "subscription_type" to "plus" picks the "plus" entry, else "default"; if params
     * lack that key, the lookup misses and "default" is used.
     */
    private fun <T> Map<String, T>?.forPlan(params: Map<String, String>) =
        this?.let { it[params["subscription_type"]] ?: it["default"] }

    override fun fetchUpsellHalfScreen(params: Map<String, String>): Flow<UpsellHalfScreenData> = flow {
        // The half screen ignores touch points and reads only the top-level offers.
        remoteSettings.getSetting<Offers<UpsellHalfScreenData>>("upsell_half_screen_data_sf", object : TypeToken<Offers<UpsellHalfScreenData>>() {}.type)
            ?.offers.forPlan(params)?.let { emit(it) }
    }

    override fun fetchUpsellScreen(touchpoint: String, params: Map<String, String>): Flow<UpsellScreenData> = flow {
        // When a touch point has its own map, only that map is used, even if it lacks the plan and
        // "default", so there is no fallback to the top-level offers.
        val offers = remoteSettings.getSetting<Offers<UpsellScreenData>>("upsell_screen_data_sf", object : TypeToken<Offers<UpsellScreenData>>() {}.type)
        (offers?.touchPoints?.get(touchpoint) ?: offers?.offers).forPlan(params)?.let { emit(it) }
    }
}
