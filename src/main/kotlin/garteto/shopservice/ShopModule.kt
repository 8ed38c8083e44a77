package garteto.shopservice

import garteto.cache.LocalCache
import garteto.purchases.PurchaseStore
import garteto.tracking.ShopTracker
import org.koin.dsl.module

/** The shop's server (its stand-in), caches and background work. */
val shopModule = module {
    // Each is a single instance, shared by everything that asks Koin for it.
    single<ShopService> { InMemoryShopServer() }
    single { LocalCache() }
    single { PurchaseStore() }
    single { ShopTracker() }
}
