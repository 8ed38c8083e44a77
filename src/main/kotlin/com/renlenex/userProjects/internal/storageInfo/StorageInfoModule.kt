package com.renlenex.userProjects.internal.storageInfo

import com.renlenex.userProjects.internal.storageInfo.storageinfodialog.RealStorageFullDialogHandler
import garteto.driveanalytics.SharingDependency
import garteto.storageconfig.StorageUsageConfigProvider
import garteto.storagedialog.StorageFullDialogHandler
import garteto.subscriptionoffer.SubscriptionUpgradeLauncher
import garteto.subscriptionplan.SubscriptionPlanManager
import org.koin.dsl.module

/** The cloud storage's plan, settings and storage-full dialog. */
val storageInfoModule = module {
    single { StorageUsageConfigProvider(get()) }
    single { SubscriptionPlanManager(get(), get()) }
    single { SubscriptionUpgradeLauncher() }
    single { SharingDependency() }
    single<StorageFullDialogHandler> { RealStorageFullDialogHandler(get(), get(), get(), get()) }
}
