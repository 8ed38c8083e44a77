package garteto.actioninfo

import androidx.lifecycle.ViewModel
import com.renlenex.studio.apiv3.util.AnalyticUtils
import com.renlenex.userProjects.api.analytics.AnalyticParams
import garteto.events.AnalyticsEvent

/** An info dialog about a files action, with the analytics of the screen that opened it. */
class ActionInfoViewModel(val dialogArguments: Arguments) : ViewModel() {
    /**
     * One Analytics instance per view model, holding no state.
     */
    val analytics = Analytics()

    class Arguments(val analyticsName: String, val analyticParams: AnalyticParams)

    class Analytics {
        // Sent as the event "action_info_click". "checked" goes as a Boolean, and all other values
        // as strings.
        fun trackAction(action: String, name: String, source: String, sid: String, isChecked: Boolean) =
            AnalyticUtils.getInstance().track(AnalyticsEvent("action_info_click",
                mapOf("action" to action, "name" to name, "source" to source, "sid" to sid, "checked" to isChecked)))
    }
}
