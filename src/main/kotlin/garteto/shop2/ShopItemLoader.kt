package garteto.shop2

/** Loads shop items. */
object ShopItemLoader {
    fun interface Callback {
        /**
         * The items may be null and may hold elements of any type.
         */
        fun onItemsLoaded(items: ArrayList<*>?)
    }
}
