package garteto.shopservice

import garteto.di.ServiceLocator

/** The shop's server, as the main and the second host reach it (the same service). */
class ShopServiceProvider(@JvmField val service: ShopService) {
    companion object {
        @JvmStatic
        fun primary(context: Any?): ShopServiceProvider = ShopServiceProvider(ServiceLocator.get(context, ShopService::class.java))

        /**
         * Both hosts resolve the same ShopService, so secondary is primary under another name.
         */
        @JvmStatic
        fun secondary(context: Any?): ShopServiceProvider = primary(context)
    }
}
