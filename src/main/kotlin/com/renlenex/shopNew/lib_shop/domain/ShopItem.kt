package com.renlenex.shopNew.lib_shop.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A package of the shop (stickers, frames, fonts, masks, backgrounds) with its data as the shop sends it. */
@Parcelize
class ShopItem(@JvmField var data: ItemData) : Parcelable {
    /** Bought by the user (a free package is owned without being bought). */
    fun isPurchased(): Boolean = data.isPurchased

    /**
     * Reads data at each call, so it follows a replaced data. A free package need not be purchased
     * to be owned.
     */
    fun isFree(): Boolean = data.isFree

    /** Part of the subscription: a subscriber has it without buying. */
    val isShopItemSubscription: Boolean get() = data.isSubscription

    /** A bundle of other packages (it has no items of its own to use). */
    fun isBundle(): Boolean = data.isBundle

    /** The package's items (each with its preview). */
    val items: List<ItemData> get() = data.items.orEmpty()
}

/** The shop package's data: whether it is owned (bought) and installed on this device, and how it is previewed. */
@Parcelize
class ItemData(
    @JvmField val shopItemUid: String,
    var isPurchased: Boolean = false,
    var installed: Boolean = false,
    var isFree: Boolean = false,
    var isSubscription: Boolean = false,
    var isBundle: Boolean = false,
    var name: String? = null,
    var category: String? = null,
    var namePrefix: String? = null,
    /** "icons" (a grid of the items' previews) or "image" (the package's icon images). */
    var previewType: String? = null,
    /** small, medium, large or xlarge. */
    var previewSize: String? = null,
    var previewUrl: String = "",
    var previewBackgroundUrl: String? = null,
    var previewColor: String? = null,
    var items: List<ItemData>? = null,
) : Parcelable
