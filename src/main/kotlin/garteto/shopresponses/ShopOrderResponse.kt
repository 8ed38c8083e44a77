package garteto.shopresponses

/** The shop server's order of a category: the uids of its items, first to last. */
class ShopOrderResponse(val uids: List<String>)
