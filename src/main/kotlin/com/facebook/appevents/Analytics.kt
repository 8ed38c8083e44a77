package com.facebook.appevents

import garteto.analytics.AnalyticsService

/** The app's own event helper (kept in the package that its callers name). */
object Analytics {
    /**
     * Passes the name and params on as they are, with no checks or added params.
     */
    fun fireEvent(name: String, params: Map<String, Any>, service: AnalyticsService) = service.track(name, params)
}
