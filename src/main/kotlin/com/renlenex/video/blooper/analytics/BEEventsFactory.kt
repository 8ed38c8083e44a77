package com.renlenex.video.blooper.analytics

import com.renlenex.studio.apiv3.util.AnalyticUtils
import com.renlenex.studio.common.constants.EventParam
import garteto.events.AnalyticsEvent

/** The blooper editor's analytics: the session's ids and the events that carry them. */
class BEEventsFactory private constructor() {
    /**
     * Empty until the session sets them. Every event carries the values current at its send.
     */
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

    /** What is done in the words editor. */
    enum class AnalyticsAction { CANCEL, DELETE, PLAY, PAUSE }

    /** Tracks [action] in the words editor of this session. */
    fun sendEvent(action: AnalyticsAction) {
        AnalyticUtils.getInstance().track(
            AnalyticsEvent("blooper_words_action")
                .addParam(editorSsid, "editor_sid")
                .addParam(action.name.lowercase(), "action")
        )
    }

    companion object {
        /**
         * getInstance and get return this same instance.
         */
        private val instance = BEEventsFactory()

        @JvmStatic
        fun getInstance(): BEEventsFactory = instance

        @JvmStatic
        fun get(): BEEventsFactory = instance
    }
}
