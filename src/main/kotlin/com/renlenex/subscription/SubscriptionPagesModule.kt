package com.renlenex.subscription

import garteto.userinfo.UserInfoViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The gold pages' user info, the subscription screens' state holder and the radio-button offer's view model. */
val subscriptionPagesModule = module {
    viewModel { UserInfoViewModel() }
    // A factory: each injection gets a new holder, so two screens never share one state flow.
    factory { SubscriptionStateHolder(get()) }
    viewModel { RadioButtonViewModel(get()) }
    viewModel { PurchaseViewModel(get()) }
}
