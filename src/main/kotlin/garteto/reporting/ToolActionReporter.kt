package garteto.reporting

import android.app.Activity
import com.renlenex.studio.apiv3.util.AnalyticUtils
import garteto.events.AnalyticsEvent

/** Reports what a user did with a tool's result (e.g. "export") to analytics. */
class ToolActionReporter {
    fun report(activity: Activity, imagePath: String, toolName: String, action: String) {
        // Each call tracks one event, with the image path sent as given.
        AnalyticUtils.getInstance(activity).track(AnalyticsEvent("tool_action", mapOf("tool" to toolName, "action" to action, "image_path" to imagePath)))
    }
}
