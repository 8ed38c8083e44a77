package com.renlenex.video.blooper.analytics

import com.renlenex.studio.apiv3.util.AnalyticUtils
import com.renlenex.studio.common.constants.EventParam
import garteto.events.AnalyticsEvent

/** The blooper editor's analytics: the session's ids and the events that carry them. */
class BEEventsFactory private constructor() {
    var editorSsid: String = ""
    var sourceSid: String = ""

    /** Tracks the editor's open: its videos and whether the device was online. */
    fun trackEvent(filePaths: List<String>, isConnected: Boolean) {
        AnalyticUtils.getInstance().track(
            AnalyticsEvent("blooper_editor_open")
                .addParam(editorSsid, "editor_sid")
                .addParam(sourceSid, EventParam.SOURCE_SID.value)
                .addParam(filePaths.size, "video_count")
                .addParam(isConnected, "is_online")
        )
    }

    companion object {
        private val instance = BEEventsFactory()

        @JvmStatic
        fun getInstance(): BEEventsFactory = instance
    }
}
