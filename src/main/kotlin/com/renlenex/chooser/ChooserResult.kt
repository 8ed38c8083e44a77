package com.renlenex.chooser

/** Where a chooser's pick came from, for analytics. */
data class PickAnalyticsInfo(val origin: String = "", val sid: String = "")

/** A chooser's result: the picked [item] and where it came from. */
class ChooserResultModel(val item: Any, val analyticsInfo: PickAnalyticsInfo = PickAnalyticsInfo())

/** A sticker loaded from the shop or the user's stickers, as the sticker chooser hands it on. */
data class StickerItemLoaded(
    val itemId: String,
    val packageId: String,
    val isPremium: Boolean,
    val license: String?,
    val category: Category,
) {
    /** The sticker's kind, by the name analytics give it. */
    enum class Category(val value: String) { SHOP("shop"), USER("user"), FREE("free") }
}
