package com.renlenex.shopNew.lib_shop.domain

/** A package of the shop (stickers, frames, fonts, masks, backgrounds) with its data as the shop sends it. */
class ShopItem(val data: ItemData)

/** The shop package's data: whether it is owned (bought) and installed on this device. */
class ItemData(val shopItemUid: String) {
    var isPurchased = false
    var installed = false
}
