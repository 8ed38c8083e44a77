package com.renlenex.shopNew.lib_shop.domain

/** The shop's cards as the server lists them: the main card with its groups. */
class ShopCardsList(val mainCard: MainCard?) {
    /**
     * title may be null, and groups may be empty.
     */
    class MainCard(val title: String?, val groups: List<CardGroupData>)
}

/** A group of a shop card: the packages of one category. */
class CardGroupData(val category: String?)
