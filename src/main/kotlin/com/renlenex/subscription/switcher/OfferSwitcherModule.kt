/*
 * A Koin module that registers the switcher offer's classes as singletons; each get() is resolved
 * by type the first time the instance is needed.
 */
package com.renlenex.subscription.switcher

import com.renlenex.subscription.SubscriptionOfferSwitcherUseCaseImpl
import com.renlenex.subscription.SwitcherAbTestRepo
import com.renlenex.subscription.SwitcherOfferScreenDataBuilder
import com.renlenex.subscription.SwitcherScreenMapper
import org.koin.dsl.module

/** The switcher offer's data. */
val offerSwitcherModule = module {
    single { SwitcherAbTestRepo(get()) }
    single { SwitcherScreenMapper() }
    single { SwitcherOfferScreenDataBuilder(get(), get(), get()) }
    single { SubscriptionOfferSwitcherUseCaseImpl(get(), get()) }
}
