/*
 * Builds the share screen's action events from the current super params.
 */
package garteto.gifshare

import garteto.events.AnalyticsEvent
import garteto.superparams.DefaultSuperParamsProvider

/** The share screens' events. */
object ShareEventFactory {
    /**
     * The added action entry replaces any super param under the same key.
     */
    fun create(superParams: DefaultSuperParamsProvider, action: String): AnalyticsEvent =
        AnalyticsEvent("share_screen_action", superParams.params() + ("action" to action))
}
