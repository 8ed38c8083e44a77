package com.renlenex.subscription

import garteto.userinfo.UserInfoViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The gold pages' user info and the subscription screens' state holder. */
val subscriptionPagesModule = module {
    viewModel { UserInfoViewModel() }
    factory { SubscriptionStateHolder(get()) }
}
