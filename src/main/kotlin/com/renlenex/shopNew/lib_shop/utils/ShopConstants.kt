package com.renlenex.shopNew.lib_shop.utils

/**
 * Holds only the shop's enums, with no state of its own.
 */
object ShopConstants {
    /** The categories that the shop's server orders packages by. */
    enum class CategoryName { NONE, STICKERS, FRAMES, BACKGROUNDS, MASKS, FONTS }

    /** How the shop's packages changed, for those that listen for updates. */
    enum class UpdateType { UPDATE }

    /** Where a buy button shows. */
    enum class BuyButtonType { PREVIEW }
}
