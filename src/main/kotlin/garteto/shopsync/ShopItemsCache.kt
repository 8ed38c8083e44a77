package garteto.shopsync

/** The shop items of the last database sync, kept in memory; null when none. */
object ShopItemsCache {
    /**
     * Untyped and global: readers cast the items and must handle null.
     */
    @JvmStatic
    var items: List<*>? = null
}
