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

/** The Koin modules of the code that is in the build; each area adds its own. */
val appModules: List<Module> = listOf(
    // each area adds its lines here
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
    // mlkit
    // /mlkit
    // sdkother
    // /sdkother
    // sub1
    com.renlenex.subscription.subscriptionOffersModule,
    // /sub1
    // sub2b
    com.renlenex.subscription.subscriptionFlowsModule,
    // /sub2b
    // files
    // /files
    // editor3
    com.renlenex.video.blooper.blooperModule,
    com.renlenex.studio.editor.tools.addobjects.addObjectsModule,
    com.renlenex.studio.renlenex.profile.galleryItemModule,
    // /editor3
    // beautify
    com.ixmebex.studio.impl.redEye.redEyeModule,
    // /beautify
    // social2
    com.renlenex.imagereport.imageReportModule,
    com.renlenex.studio.profile.profileModule,
    // /social2
    // share
    com.renlenex.userProjects.internal.shareLink.shareLinkModule,
    com.renlenex.userProjects.internal.projectEditorActions.projectEditorActionsModule,
    // /share
    // sub1c
    com.renlenex.subscription.subscriptionPaywallsModule,
    // /sub1c
    // sub2c
    com.renlenex.subscription.warmup.warmUpModule,
    com.renlenex.subscription.cancellation.winBackOfferModule,
    // /sub2c
    // files3
    // /files3
    // editor4
    com.renlenex.studio.editor.video.main.videoEditorModule,
    // /editor4
    // beautify4
    com.ixmebex.studio.impl.blemishFix.blemishFixModule,
    // /beautify4
    // social3
    garteto.drawbackground.drawBackgroundModule,
    garteto.follow.followModule,
    // /social3
    // files4
    com.renlenex.userProjects.internal.cloudProject.uploadWorker.cloudSyncModule,
    com.renlenex.userProjects.internal.storageInfo.storageInfoModule,
    // /files4
    // beautify5
    com.ixmebex.studio.impl.styles.stylesModule,
    com.ixmebex.studio.impl.relight.relightModule,
    // /beautify5
    // social4
    // /social4
    // beautify6
    // /beautify6
    // beautify7
    com.ixmebex.studio.impl.facetransformation.faceTransformationModule,
    // /beautify7
    // sub1d
    com.renlenex.subscription.tiers.subscriptionTiersModule,
    // /sub1d
    // files5
    com.renlenex.userProjects.internal.files.folders.move.moveToFolderModule,
    // /files5
    // files6
    com.renlenex.userProjects.internal.manager.itemClickProcess.itemOpenModule,
    // /files6
    // editor5
    // /editor5
    // editor6
    // /editor6
    // sub1e
    com.renlenex.subscription.cycle.subscriptionCycleModule,
    // /sub1e
    // sub2d
    // /sub2d
    // files7
    // /files7
    // s9
    com.renlenex.subscription.subscriptionPagesModule,
    com.renlenex.subscription.switcher.offerSwitcherModule,
    // /s9
    // o16
    garteto.observers.startupModule,
    // /o16
    // f11
    com.renlenex.maintabs.mainTabsModule,
    // /f11
    // p12
    com.ixmebex.studio.impl.hairstyles.presentor.hairStyleModule,
    com.renlenex.studio.renlenex.profile.profileConnectionsModule,
    // /p12
    // c14
    // /c14
    // shop15
    org.koin.dsl.module { single { com.renlenex.editor.domain.bitmap.interactor.BitmapInteractor() } },
    // /shop15
    // fbi
    // /fbi
    // fbl
    com.wrapper.shop.premiumPackageModule,
    // /fbl
    // cb16
    // /cb16
    // d16
    // /d16
    // lay12
    com.renlenex.studio.editor.tools.layers.layersModule,
    // /lay12
    // fbs
    // /fbs
    // fby
    // /fby
    // la16
    // /la16
    // cb3
    // /cb3
    // dash
    garteto.dashboard.dashboardModule,
    // /dash
    // logc
    // /logc
    // sub3
    com.renlenex.subscription.goldnew.retentionGoldPageModule,
    // /sub3
    // fil3
    com.renlenex.userProjects.internal.files.clickAction.clickActionsModule,
    // /fil3
    // lay3
    // /lay3
    // cha3
    garteto.challenge.challengeModule,
    // /cha3
    // shp3
    garteto.shopservice.shopModule,
    // /shp3
    // clk3
    // /clk3
    // fbk3
    // /fbk3
    // fbl3
    garteto.challengeapi.challengeApiModule,
    // /fbl3
    // onb4
    // /onb4
    // rel4
    // /rel4
    // shp4
    garteto.ribbon.ribbonModule,
    // /shp4
    // prm4
    // /prm4
    // fbk4
    // /fbk4
    // fix4
    // /fix4
    // cb64
    // /cb64
    // vwr5
    // /vwr5
    // fr5
    com.renlenex.drive.miniapp.sharelink.store.shareLinkModule,
    // /fr5
    // md5
    // /md5
    // lm5
    // /lm5
    // rd6
    garteto.tags.tagModule,
    // /rd6
    // vcd6
    // /vcd6
    // cbd6
    // /cbd6
    // str6
    // /str6
    // inj6
    com.renlenex.userProjects.internal.cloudProject.edit.manager.prepare.prepareForEditModule,
    // /inj6
    // pea6
    // /pea6
    // fix6
    // /fix6
)

open class StudioApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        AppContextProvider.init(this)
        startKoin {
            logger(AndroidKoinLogger(Level.ERROR))
            androidContext(this@StudioApplication)
            modules(appModules)
        }
        // screen views (and user actions, when configured) go to the analytics that Koin binds
        AutoEventsManager().start(this, AutoEventsManager.DEFAULT, object : AnalyticsComponent {
            override fun trackEvent(event: AnalyticsEvent) = AnalyticUtils.getInstance(this@StudioApplication).track(event)
        })
    }

    override fun onTerminate() {
        stopKoin()
        super.onTerminate()
    }
}
