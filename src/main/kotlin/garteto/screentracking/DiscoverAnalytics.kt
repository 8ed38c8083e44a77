/*
 * A single shared instance sends a screen_view event, with screen and source parameters, through
 * AnalyticUtils.
 */
package garteto.screentracking

import android.content.Context
import com.renlenex.studio.apiv3.util.AnalyticUtils
import garteto.events.AnalyticsEvent

/** Screen views of the discover screens. */
class DiscoverAnalytics private constructor() {
    /**
     * Each call builds a new event, and a null source is passed on as it is.
     */
    fun trackScreen(context: Context?, screen: String, source: String?, extra: String?) =
        AnalyticUtils.getInstance(context).track(AnalyticsEvent("screen_view").addParam(screen, "screen").addParam(source, "source"))

    /**
     * The instance is created with the class, and the private constructor leaves getInstance as
     * the only way to reach it.
     */
    companion object {
        private val instance = DiscoverAnalytics()

        @JvmStatic
        fun getInstance() = instance
    }
}
