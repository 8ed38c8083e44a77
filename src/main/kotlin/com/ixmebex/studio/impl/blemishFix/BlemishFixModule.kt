package com.ixmebex.studio.impl.blemishFix

import com.ixmebex.studio.impl.blemishFix.presentation.BlemishFixManualViewModel
import com.ixmebex.studio.impl.blemishFix.presentation.BlemishFixViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The blemish fix tool's view models: the holder's (mode, tooltips, saved state) and the manual page's. */
val blemishFixModule = module {
    // Koin resolves each get() by the type of its parameter, so the number of get() calls must
    // match the constructor's parameters.
    viewModel { BlemishFixViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { BlemishFixManualViewModel(get(), get(), get()) }
}
