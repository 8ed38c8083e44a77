package com.renlenex.shopNew.shop_analytics

import android.app.Activity
import android.os.Parcelable
import com.renlenex.shopNew.lib_shop.domain.ShopItem
import com.renlenex.studio.apiv3.util.AnalyticUtils
import com.renlenex.studio.common.constants.EventParam
import garteto.events.AnalyticsEvent
import kotlinx.parcelize.Parcelize

/** The shop's analytics params, handed from screen to screen, with the package they are about. */
@Parcelize
class ShopAnalyticsObject(
    @JvmField val params: HashMap<String, String?> = HashMap(),
    var shopItem: ShopItem? = null,
) : Parcelable {
    fun addParam(value: Any?, name: String) {
        // A null value is stored as null rather than dropped, and adding the same name again
        // replaces the earlier value.
        params[name] = value?.toString()
    }

    /**
     * Null both for a name never added and for one added with a null value.
     */
    fun param(name: String): String? = params[name]

    /** Sends the params as the shop's item-use event. */
    fun track(context: android.content.Context?) =
        com.renlenex.studio.apiv3.util.AnalyticUtils.getInstance(context).track(garteto.events.AnalyticsEvent("shop_item_use", params))

    /** A copy with its own params, so that what is added to it stays off this one. */
    fun copy(): ShopAnalyticsObject = ShopAnalyticsObject(HashMap(params), shopItem)

    /** Puts the params on [activity]'s intent, for the screens it opens. */
    fun attach(activity: Activity) {
        // Stored under KEY, so a later attach replaces it.
        activity.intent.putExtra(KEY, this)
    }

    /** Tracks that the package was opened at [position] of a list. */
    fun trackShopItemOpen(position: Int, activity: Activity?) {
        // Starts from the params added so far.
        val event = AnalyticsEvent("shop_item_open", params)
        // Passes a null id when no package is set.
        event.addParam(shopItem?.data?.shopItemUid, EventParam.PACKAGE_ID.getName())
        event.addParam(position, EventParam.POSITION.getName())
        AnalyticUtils.getInstance().track(event)
    }

    /** Tracks a scroll of a shop list, with the params added so far. */
    fun sendScrollEvent(activity: Activity?) = AnalyticUtils.getInstance().track(AnalyticsEvent("shop_scroll", params))

    companion object {
        const val KEY = "shopAnalyticsObject"
    }
}
