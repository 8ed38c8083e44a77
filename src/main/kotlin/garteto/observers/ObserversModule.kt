package garteto.observers

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** At the app's start, hands the app locales that AppCompat stored to the framework (API 33 and up). */
val startupModule = module {
    // With createdAtStart, Koin builds this, and so runs it, as soon as Koin starts.
    single(createdAtStart = true) { StartupTask(androidContext(), 1).apply { run() } }
}
