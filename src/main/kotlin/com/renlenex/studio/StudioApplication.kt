/*
 * Starts the app's dependency injection and its automatic event tracking when the Application is
 * created, and stops Koin on terminate. appModules lists the Koin modules loaded at start; one of
 * them is declared inline and provides a single BitmapInteractor. In onCreate, the context
 * provider is set first, then Koin is started, and tracking is set up last. Events reach analytics
 * only while Koin runs, because AnalyticUtils looks its analytics component up in Koin's global
 * context on each call.
 */
package com.renlenex.studio

import android.app.Application
import com.renlenex.studio.apiv3.util.AnalyticUtils
import garteto.Ed0.AndroidKoinLogger
import garteto.analytics.AnalyticsComponent
import garteto.di.AppContextProvider
import garteto.events.AnalyticsEvent
import garteto.tracking.AutoEventsManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.logger.Level
import org.koin.core.module.Module

/** The Koin modules of the code that is in the build. */
val appModules: List<Module> = listOf(
    com.clevertap.impl.cleverTapModule,
    com.renlenex.subscription.subscriptionModule,
    garteto.di.sharedModule,
    com.renlenex.userProjects.internal.db.uploadDatabaseModule,
    com.renlenex.userProjects.internal.upload.file.uploadModule,
    com.renlenex.userProjects.internal.files.filesModule,
    com.renlenex.userProjects.internal.cloudProject.cloudProjectModule,
    com.renlenex.di.renlenexModule,
    com.renlenex.analytics.event.analyticsModule,
    com.ixmebex.studio.impl.beautifyModule,
    com.torletor.hashtags.hashtagModule,
    rensatix.tfarc.rotinom.chooserModule,
    com.renlenex.videomusic.aiMusicModule,
    com.renlenex.subscription.subscriptionOffersModule,
    com.renlenex.subscription.subscriptionFlowsModule,
    com.renlenex.video.blooper.blooperModule,
    com.renlenex.studio.editor.tools.addobjects.addObjectsModule,
    com.renlenex.studio.renlenex.profile.galleryItemModule,
    com.ixmebex.studio.impl.redEye.redEyeModule,
    com.renlenex.imagereport.imageReportModule,
    com.renlenex.studio.profile.profileModule,
    com.renlenex.userProjects.internal.shareLink.shareLinkModule,
    com.renlenex.userProjects.internal.projectEditorActions.projectEditorActionsModule,
    com.renlenex.subscription.subscriptionPaywallsModule,
    com.renlenex.subscription.warmup.warmUpModule,
    com.renlenex.subscription.cancellation.winBackOfferModule,
    com.renlenex.studio.editor.video.main.videoEditorModule,
    com.ixmebex.studio.impl.blemishFix.blemishFixModule,
    garteto.drawbackground.drawBackgroundModule,
    garteto.follow.followModule,
    com.renlenex.userProjects.internal.cloudProject.uploadWorker.cloudSyncModule,
    com.renlenex.userProjects.internal.storageInfo.storageInfoModule,
    com.ixmebex.studio.impl.styles.stylesModule,
    com.ixmebex.studio.impl.relight.relightModule,
    com.ixmebex.studio.impl.facetransformation.faceTransformationModule,
    com.renlenex.subscription.tiers.subscriptionTiersModule,
    com.renlenex.userProjects.internal.files.folders.move.moveToFolderModule,
    com.renlenex.userProjects.internal.manager.itemClickProcess.itemOpenModule,
    com.renlenex.subscription.cycle.subscriptionCycleModule,
    com.renlenex.subscription.subscriptionPagesModule,
    com.renlenex.subscription.switcher.offerSwitcherModule,
    garteto.observers.startupModule,
    com.renlenex.maintabs.mainTabsModule,
    com.ixmebex.studio.impl.hairstyles.presentor.hairStyleModule,
    com.renlenex.studio.renlenex.profile.profileConnectionsModule,
    org.koin.dsl.module { single { com.renlenex.editor.domain.bitmap.interactor.BitmapInteractor() } },
    com.wrapper.shop.premiumPackageModule,
    com.renlenex.studio.editor.tools.layers.layersModule,
    garteto.dashboard.dashboardModule,
    com.renlenex.subscription.goldnew.retentionGoldPageModule,
    com.renlenex.userProjects.internal.files.clickAction.clickActionsModule,
    garteto.challenge.challengeModule,
    garteto.shopservice.shopModule,
    garteto.challengeapi.challengeApiModule,
    garteto.ribbon.ribbonModule,
    com.renlenex.drive.miniapp.sharelink.store.shareLinkModule,
    garteto.tags.tagModule,
    com.renlenex.userProjects.internal.cloudProject.edit.manager.prepare.prepareForEditModule,
)

/**
 * Android creates this once per process, before any activity, but only when the manifest names it
 * or a subclass as the application class.
 */
open class StudioApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // Set before startKoin so that code reading AppContextProvider, such as the lazily built
        // Settings, finds the context from its first call.
        AppContextProvider.init(this)
        // startKoin throws if a global Koin is already running, so this may run only once per
        // process; stopKoin in onTerminate is its pair.
        startKoin {
            // Only ERROR-level Koin messages reach the log.
            logger(AndroidKoinLogger(Level.ERROR))
            // Registers this application as the Android Context that module definitions can
            // resolve.
            androidContext(this@StudioApplication)
            // Single definitions are created lazily by default, so a broken definition may only
            // fail when it is first requested.
            modules(appModules)
        }
        // screen views (and user actions, when configured) go to the analytics that Koin binds
        AutoEventsManager().start(this, AutoEventsManager.DEFAULT, object : AnalyticsComponent {
            // AnalyticUtils ignores the context it is given and resolves the AnalyticsComponent
            // from Koin on every call. Any event tracked while no Koin is running is dropped
            // without an error.
            override fun trackEvent(event: AnalyticsEvent) = AnalyticUtils.getInstance(this@StudioApplication).track(event)
        })
    }

    override fun onTerminate() {
        // Tears down the global Koin and releases its instances. Android calls onTerminate only in
        // emulated processes, never on production devices, so this step runs only there.
        stopKoin()
        super.onTerminate()
    }
}
