/*
 * Koin bindings for the beautify tools. Singletons build the file storage and the cache use case
 * layered on it. The shared view model lives in the editor's named scope, so each editor scope
 * gets one instance. Tool view models are made per owner through viewModel. Factories hand out a
 * new history manager, error handler, history repository and similar helpers on every request; the
 * error handler and history repository are built from parameters the caller passes.
 */
package com.ixmebex.studio.impl

import com.ixmebex.studio.impl.setup.repository.FileDataStorageRepo
import com.ixmebex.studio.impl.setup.useCase.CacheOption
import com.ixmebex.studio.impl.setup.useCase.DataCacheProvider
import com.renlenex.studio.editor.core.CacheableBitmap
import garteto.cache.CacheUseCase
import garteto.datastore.ScopedDataStore
import garteto.directory.DirectoryProvider
import garteto.files.FileService
import com.ixmebex.studio.impl.common.presentation.BeautifySharedViewModel
import com.ixmebex.studio.impl.hairColor.presentor.HairColorViewModel
import com.ixmebex.studio.impl.smooth.presentation.SmoothHolderViewModel
import com.ixmebex.studio.impl.teethWhiten.presentation.TeethWhitenViewModel
import com.ixmebex.studio.impl.wrinkle.WrinkleViewModel
import garteto.history.HistoryManager
import garteto.history.HistoryRepository
import garteto.placeholder.ViewDataMapper
import garteto.subscription.SubscriptionNavigator
import garteto.toolstate.GetToolStateUseCase
import garteto.tooltip.TooltipShowingService
import garteto.watermark.WaterMarkRepository
import com.ixmebex.studio.impl.auto.AutoToolViewModel
import com.ixmebex.studio.impl.auto.OnlineToolViewModel
import garteto.reporting.ToolActionReporter
import com.ixmebex.studio.impl.analytics.ToolAnalytics
import com.ixmebex.studio.impl.faceFix.presentation.FaceFixViewModel
import com.ixmebex.studio.impl.reshape.presentation.ReshapeViewModel
import com.ixmebex.studio.impl.bodyenhancement.BodyEnhancementViewModel
import com.ixmebex.studio.impl.styles.DefaultLooksSettingsRepo
import garteto.Oz.ResService
import garteto.e7.LooksSettingsRepo
import com.ixmebex.studio.impl.skinTone.presentation.SkinToneViewModel
import com.ixmebex.studio.impl.settingsconfig.BeautifyOnlineToolUrlProvider
import garteto.autotool.BeautifyAutoScopeProvider
import garteto.imageresize.ImageResizeRepository
import garteto.onlinetool.OnlineToolExecutorUseCase
import garteto.onlinetool.OnlineToolServer
import garteto.session.SessionTypeProvider
import garteto.subscription.GetSubscriptionStateUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/** The beautify tools' bindings: the bitmap cache of their history states, the editor's shared view model, the tools' view models. */
val beautifyModule = module {
    single { FileService() }
    single { DirectoryProvider(androidContext()) }
    // The data store reads stored entries back as CacheableBitmap.
    single { FileDataStorageRepo(get(), get(), ScopedDataStore { CacheableBitmap.read(it) }) }
    // The same repository fills four of CacheUseCase's constructor slots; the last argument is
    // resolved separately.
    single { get<FileDataStorageRepo>().let { CacheUseCase(it, it, it, it, get()) } }
    single { DataCacheProvider(CacheOption.FILE, get()) }
    // Resolvable only from a scope created with this qualifier, as BeautifyEditorActivity creates
    // it. Each such scope holds one instance.
    scope(named(BeautifyEditorActivity.SCOPE_ID)) { scoped { BeautifySharedViewModel() } }
    viewModel { SmoothHolderViewModel(get()) }
    viewModel { TeethWhitenViewModel(get()) }
    viewModel { HairColorViewModel(get(), get()) }
    single { WaterMarkRepository() }
    single { SubscriptionNavigator() }
    single { GetToolStateUseCase() }
    single { TooltipShowingService() }
    single { ViewDataMapper() }
    // factory: every request gets a new HistoryManager, so tools do not share one.
    factory { HistoryManager() }
    // The caller must pass three parameters in this order when resolving; each is read by index.
    factory { params -> garteto.errorhandling.ToolErrorHandler(params[0], params[1], params[2]) }
    // params.get() takes the first passed parameter that matches the expected type.
    factory { params -> HistoryRepository(params.get()) }
    single { OnlineToolExecutorUseCase(OnlineToolServer()) }
    single { BeautifyOnlineToolUrlProvider("https://localhost/beautify") }
    factory { GetSubscriptionStateUseCase() }
    factory { BeautifyAutoScopeProvider() }
    factory { ImageResizeRepository() }
    factory { SessionTypeProvider() }
    // Each get() is resolved by the constructor parameter's type from the bindings in this module
    // or other loaded modules.
    viewModel { OnlineToolViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
    single { ToolActionReporter() }
    single { ToolAnalytics() }
    viewModel { FaceFixViewModel(get()) }
    viewModel { ReshapeViewModel(get()) }
    // The limitation texts are built from the application context, not from a screen's context.
    viewModel { BodyEnhancementViewModel(get(), BodyEnhancementViewModel.LimitationTexts(androidContext())) }
    single { ResService(androidContext()) }
    // Bound under the LooksSettingsRepo interface, so callers must ask for that type.
    single<LooksSettingsRepo> { DefaultLooksSettingsRepo(get(), get()) }
    viewModel { SkinToneViewModel(get()) }
    viewModel { AutoToolViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { WrinkleViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
}
