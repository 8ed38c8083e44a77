package com.clevertap.impl

import garteto.clevertap.CleverTapEventLogger
import garteto.clevertap.CleverTapTracker
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** CleverTap: the event logger, its event list and engagement settings loaded when it is made, and its tracker. */
val cleverTapModule = module {
    // Factory: each lookup makes a new tracker.
    factory { CleverTapTracker(androidContext()) }
    // One logger for the app, so its events and engagement settings load once, on first lookup.
    single<CleverTapEventLogger> {
        CleverTapEventLoggingImpl(get()).apply {
            initEvents()
            addEngagementEventsFromSettings()
        }
    }
}
