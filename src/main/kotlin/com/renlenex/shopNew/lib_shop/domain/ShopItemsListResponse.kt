package com.renlenex.shopNew.lib_shop.domain

/** The shop server's answer with packages. */
class ShopItemsListResponse(val items: List<ShopItem>)
