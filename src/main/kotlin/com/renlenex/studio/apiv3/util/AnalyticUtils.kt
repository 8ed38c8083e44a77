package com.renlenex.studio.apiv3.util

import garteto.analytics.AnalyticsComponent
import garteto.events.AnalyticsEvent
import org.koin.core.context.GlobalContext

/**
 * The app's entry point for tracking: hands each event to the analytics component bound in Koin.
 * The caller that [getInstance] is given (a context, a screen) names the caller only.
 */
class AnalyticUtils private constructor() {

    fun track(event: AnalyticsEvent) {
        // Drops the event without error when Koin is not started or no analytics component is
        // bound in it.
        GlobalContext.getOrNull()?.getOrNull<AnalyticsComponent>()?.trackEvent(event)
    }

    companion object {
        private val instance = AnalyticUtils()

        /**
         * Always returns the one shared instance; the argument is ignored.
         */
        @JvmStatic
        @JvmOverloads
        fun getInstance(context: Any? = null): AnalyticUtils = instance
    }
}
