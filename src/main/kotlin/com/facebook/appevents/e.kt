package com.facebook.appevents

import garteto.shop.ShopItemsFragment

/** Case 1: the shop list came into view: its no-connection alert and empty state are looked at again. */
class e(private val target: Any, private val type: Int) : Runnable {
    /**
     * Always passes false; must run on the main thread, as it updates views.
     */
    override fun run() = (target as ShopItemsFragment).updateEmptyState(false)
}
