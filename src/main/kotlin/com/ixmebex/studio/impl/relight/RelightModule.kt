package com.ixmebex.studio.impl.relight

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val relightModule = module {
    viewModel { RelightViewModel(get()) }
}
