package com.renlenex.subscription

import garteto.cache.SmartSuggestionToolTipCache
import garteto.smartsuggestion.SmartSuggestionRepo
import garteto.subscriptiondomain.SubscriptionAccessRepo
import kotlinx.coroutines.Dispatchers
import org.koin.dsl.module

/** The bindings of the offer and paywall screens and the data behind them. */
val subscriptionOffersModule = module {
    single<SubscriptionAccessRepo> { SubscriptionAccessRepoImpl(Dispatchers.IO, get(), get()) }
    single { SmartSuggestionToolTipCache() }
    single<SmartSuggestionRepo> { SmartSuggestionRepoImpl(get(), get()) }
}
