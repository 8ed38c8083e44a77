package garteto.shoploader

/** The shop's loading of the user's owned items. */
object ShopLoader {
    /** Told when the loading is over. */
    fun interface Listener {
        /**
         * No result or error is passed; only the end of the loading is signalled.
         */
        fun onFinished()
    }
}
