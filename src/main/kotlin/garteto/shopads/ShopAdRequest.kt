package garteto.shopads

/** An ad asked for a shop row, with who is told of its result. */
class ShopAdRequest(val callback: Any?)
