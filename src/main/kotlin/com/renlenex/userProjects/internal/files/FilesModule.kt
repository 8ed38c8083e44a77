package com.renlenex.userProjects.internal.files

import com.renlenex.userProjects.internal.files.popups.RealUserFilesPopupLauncher
import com.renlenex.userProjects.internal.files.popups.UserFilesPopupsLauncher
import garteto.analytics.PopupAnalytics
import garteto.subscription.SubscriptionPlanProvider
import org.koin.dsl.module

/** The user's files screens' popups and what they read. */
val filesModule = module {
    single { SubscriptionPlanProvider() }
    single { PopupAnalytics() }
    single<UserFilesPopupsLauncher> { RealUserFilesPopupLauncher(get(), get()) }
}
