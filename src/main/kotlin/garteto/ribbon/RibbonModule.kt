package garteto.ribbon

import org.koin.dsl.module

/** The shop screens' subscription ribbon. */
val ribbonModule = module {
    // One instance for the whole app; its data source and launcher are resolved from Koin.
    single { ChooserRibbonViewModel(get(), get()) }
}
