package com.renlenex.shopNew.lib_shop.domain

/** The server's metadata of the shop items: each item's uid to its fields. */
class ShopItemMetaData(val items: Map<String, Map<String, Any?>> = emptyMap())
