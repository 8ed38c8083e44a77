package garteto.drawbackground

import garteto.drawcore.DrawBackgroundsUseCase
import garteto.drawcore.DrawCanvasSizeUseCase
import garteto.drawcore.DrawStorageUseCase
import garteto.ui.AnalyticsUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The drawing background and canvas-size picker's view model and what it takes. */
val drawBackgroundModule = module {
    // These are singletons for the app; only the view model is created per screen owner.
    single { DrawBackgroundsUseCase() }
    single { DrawCanvasSizeUseCase() }
    single { DrawStorageUseCase() }
    single { AnalyticsUseCase() }
    viewModel { DrawBackgroundViewModel(get(), get(), get(), get()) }
}
