/*
 * Koin bindings for the AI music feature. The preferences are one instance, stored in the private
 * SharedPreferences file "ai_music" and fetched by that qualifier. The service is one in-memory
 * instance. The loader and downloader are built anew on each injection.
 */
package com.renlenex.videomusic

import android.content.Context
import garteto.download.FileDownloadUseCase
import garteto.music.AiMusicService
import garteto.music.InMemoryAiMusicServer
import garteto.music.MusicLoaderUseCase
import garteto.preferences.Preferences
import garteto.subscription.SubscriptionCheckUseCase
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/** AI music for videos: the catalogue, the tracks used in each video session, and their download. */
val aiMusicModule = module {
    // Consumers must ask with `named("ai_music")` to get this instance and not another Preferences
    // binding.
    single(named("ai_music")) { Preferences(androidContext().getSharedPreferences("ai_music", Context.MODE_PRIVATE)) }
    single<AiMusicService> { InMemoryAiMusicServer() }
    // Each injection gives a new loader, but the service and preferences it receives are the
    // shared singles above.
    factory { MusicLoaderUseCase(get(), get(named("ai_music"))) }
    factory { FileDownloadUseCase(OkHttpClient()) }
    // SubscriptionCheckUseCase is built here, not resolved from Koin, so it can't be replaced
    // through the module.
    viewModel { AiMusicViewModel(get(), get(named("ai_music")), get(), SubscriptionCheckUseCase()) }
}
