package com.ixmebex.studio.impl.hairstyles.presentor

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The hair style tool's view model. */
val hairStyleModule = module {
    // get() supplies the SavedStateHandle. The application context is used to read the styles
    // asset.
    viewModel { HairStyleViewModel(get(), androidContext()) }
}
