package com.renlenex.shopNew.lib_shop.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A query of the local shop database: packages by uid, category or installed state, in an order. */
@Parcelize
class ShopPackageQuery(
    @JvmField var shopItemUids: List<String> = emptyList(),
    @JvmField var orderBy: OrderBy? = null,
    @JvmField var installedOnly: Boolean? = null,
    @JvmField var categoryName: String? = null,
    @JvmField var category: String? = null,
) : Parcelable {
    /** The orders, as the SQL that sorts by them; owned and installed packages sort last when ascending. */
    enum class OrderBy(val sql: String) {
        /**
         * ASC puts 0 before 1, so packages that are not installed come first.
         */
        INSTALLED_ASC("installed ASC"),
        /**
         * Installed packages come first, newest install first. A null installDate sorts last under
         * DESC.
         */
        INSTALLED_DESC_AND_INSTALL_DATE_DESC("installed DESC, installDate DESC"),
        IS_PURCHASED_ASC_IS_PURCHASED_WITH_RENLENEX_ASC_INSTALLED_ASC("isPurchased ASC, isPurchasedWithRenlenex ASC, installed ASC"),
        /**
         * itemIndex breaks ties last, so packages in the same state follow their stored index.
         */
        IS_PURCHASED_ASC_IS_PURCHASED_WITH_RENLENEX_ASC_INSTALLED_ASC_ITEM_INDEX_ASC(
            "isPurchased ASC, isPurchasedWithRenlenex ASC, installed ASC, itemIndex ASC"),
    }
}
