package com.renlenex.chooser.sticker

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The sticker chooser's stickers, read again from their source on reload. */
class StickerChooserViewModel(private val source: () -> List<String> = { emptyList() }) : ViewModel() {
    val stickers = MutableLiveData<List<String>>()
    val analyticsTracker = StickerAnalyticsTracker()

    /** The chooser's analytics data as it was opened. */
    fun analyticsData() = StickerAnalyticsData()

    fun reset() {
        // Sets an empty list rather than null.
        stickers.value = emptyList()
    }

    fun reload() {
        // Calls [source] on the calling thread; setValue must run on the main thread.
        stickers.value = source()
    }
}

/** What analytics tell of a sticker picked in the sticker chooser. */
data class StickerAnalyticsData(
    val source: String = "",
    val origin: String = "",
    val sid: String = "",
    val isPremium: Boolean = false,
    val itemId: String = "",
    val packageId: String = "",
    val license: String = "",
    val category: String = "",
)

/** Sends the sticker chooser's pick event. */
class StickerAnalyticsTracker(private val service: garteto.analytics.AnalyticsService = garteto.analytics.AnalyticsService()) {
    /**
     * One "sticker_try" event; the sid goes out under "source_sid", the other fields under their
     * own snake_case keys.
     */
    fun track(data: StickerAnalyticsData) = service.track(
        "sticker_try", mapOf(
            "source" to data.source, "origin" to data.origin, "source_sid" to data.sid, "is_premium" to data.isPremium,
            "item_id" to data.itemId, "package_id" to data.packageId, "license" to data.license, "category" to data.category,
        )
    )
}
