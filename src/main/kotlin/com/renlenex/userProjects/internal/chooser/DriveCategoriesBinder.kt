package com.renlenex.userProjects.internal.chooser

import com.renlenex.userProjects.api.analytics.AnalyticParams
import garteto.drivenav.DriveNavigator

/** The chooser's drive row: a tap opens the drive's categories and is tracked with the chooser's tab. */
class DriveCategoriesBinder(val dependencies: Dependencies) {
    val navigatorLazy: Lazy<DriveNavigator> = lazy { DriveNavigator() }

    class Dependencies(val analyticsManager: AnalyticsManager, val analyticsSource: String)

    /**
     * The tab is asked for at each call, so it is the chooser's tab at the time of the tap, or
     * null.
     */
    class AnalyticsManager(val analyticParams: AnalyticParams, private val tab: () -> String?) {
        fun currentTab(): String? = tab()
    }
}
