package com.renlenex.premium.packagelist

import garteto.premiumpackage.PremiumPackageItem

/** The premium package list's rules. */
object PremiumPackageListViewModel {
    /** A row can open its details while they are not shown yet. */
    @JvmStatic
    fun isExpandable(item: PremiumPackageItem): Boolean = !item.isExpanded
}
