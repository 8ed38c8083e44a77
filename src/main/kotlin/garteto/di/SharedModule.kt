package garteto.di

import garteto.dispatchers.CoroutineDispatchers
import garteto.settings.RemoteSettings
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** The shared helpers that Koin hands to many areas. */
val sharedModule = module {
    // One per app; androidContext() needs Koin started with an Android context.
    single { RemoteSettings(androidContext()) }
    single { CoroutineDispatchers() }
}
