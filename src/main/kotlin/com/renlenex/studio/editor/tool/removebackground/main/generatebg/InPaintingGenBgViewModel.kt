package com.renlenex.studio.editor.tool.removebackground.main.generatebg

import androidx.lifecycle.ViewModel
import com.renlenex.studio.apiv3.util.AnalyticUtils
import garteto.events.AnalyticsEvent

/** The generate-background tool's state; its actions go to the analytics. */
class InPaintingGenBgViewModel : ViewModel() {
    companion object {
        /** Tracks [action] on [screen], with [value] if any; [flags] are the caller's. */
        fun logAction(model: InPaintingGenBgViewModel, action: String, screen: String, value: String?, flags: Int) {
            // Only action, screen and value go into the event. A null value is put into the map as
            // null.
            AnalyticUtils.getInstance().track(AnalyticsEvent("generate_bg_action", mapOf("action" to action, "screen" to screen, "value" to value)))
        }
    }
}
