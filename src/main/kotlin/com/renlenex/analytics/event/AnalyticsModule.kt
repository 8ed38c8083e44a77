package com.renlenex.analytics.event

import com.renlenex.analytics.server.InMemoryAnalyticsServer
import garteto.analytics.AnalyticsComponent
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** The app's analytics: the SDK's event plugin, sending to the analytics server. */
val analyticsModule = module {
    single { InMemoryAnalyticsServer() }
    single<AnalyticsComponent> {
        // Every upload passes through the single InMemoryAnalyticsServer above, added as an
        // interceptor; get() supplies the AnalyticsSdk.
        AnalyticsSdkPlugin(androidContext(), get(), OkHttpClient.Builder().addInterceptor(get<InMemoryAnalyticsServer>()).build())
    }
}
