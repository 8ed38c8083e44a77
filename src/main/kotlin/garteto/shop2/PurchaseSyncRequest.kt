package garteto.shop2

/** A purchase to sync: the shop manager whose owned items are loaded again, and who is told when that is over. */
class PurchaseSyncRequest(val shopManager: Any?, val listener: Any?)
