package com.renlenex.shopNew.shop_analytics

import android.app.Activity
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The shop's analytics params, handed from screen to screen. */
@Parcelize
class ShopAnalyticsObject(private val params: HashMap<String, String?> = HashMap()) : Parcelable {
    fun addParam(value: Any?, name: String) {
        params[name] = value?.toString()
    }

    fun param(name: String): String? = params[name]

    /** Sends the params as the shop's item-use event. */
    fun track(context: android.content.Context?) =
        com.renlenex.studio.apiv3.util.AnalyticUtils.getInstance(context).track(garteto.events.AnalyticsEvent("shop_item_use", params))

    /** Puts the params on [activity]'s intent, for the screens it opens. */
    fun attach(activity: Activity) {
        activity.intent.putExtra(KEY, this)
    }

    companion object {
        const val KEY = "shopAnalyticsObject"
    }
}
