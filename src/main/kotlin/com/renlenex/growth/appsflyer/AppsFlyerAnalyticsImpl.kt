package com.renlenex.growth.appsflyer

import com.appsflyer.AppsFlyerLib

/** The app's analytics through AppsFlyer. */
class AppsFlyerAnalyticsImpl(val appsFlyerLib: AppsFlyerLib)
