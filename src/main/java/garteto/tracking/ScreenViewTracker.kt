/*
 * Shares the activity stack, event sink and per-activity resume counts with the screen view
 * callbacks.
 */
package garteto.tracking

import garteto.analytics.AnalyticsComponent

internal class ScreenViewTracker(
    internal val activityStackProvider: SessionMap,
    internal val sdkInstance: AnalyticsComponent
) {
    internal val sequences: MutableMap<Int, Int> = mutableMapOf()
}
