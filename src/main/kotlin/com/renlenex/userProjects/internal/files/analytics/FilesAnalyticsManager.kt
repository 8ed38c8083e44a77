package com.renlenex.userProjects.internal.files.analytics

import androidx.lifecycle.ViewModel
import com.renlenex.studio.apiv3.util.AnalyticUtils
import com.renlenex.userProjects.api.analytics.AnalyticParams
import com.renlenex.userProjects.internal.files.filters.FilterItem
import garteto.events.AnalyticsEvent
import java.util.UUID

/** The analytics events of the files screens, for the page that [origin] names. */
class FilesAnalyticsManager(private val origin: String) : ViewModel() {
    /** One id for the screen's visit, sent with its events. */
    val sessionId: String = UUID.randomUUID().toString()
    val screenName: String get() = origin
    val analyticParams: AnalyticParams get() = AnalyticParams(origin, origin, "", sessionId, screenName)

    enum class TouchPoint { SELECT }

    fun currentSource(): String = origin

    fun trackFiltersClicked(filter: FilterItem) {
        AnalyticUtils.getInstance().track(AnalyticsEvent("files_filter_click", mapOf("filter" to filter.filter.name.lowercase(), "origin" to origin)))
    }

    /** An action on items of the list: which ones, the first one's position, and where it was started. */
    fun trackItemsAction(touchPoint: TouchPoint, ids: List<String>, index: Int?, handleAction: String, source: String) {
        AnalyticUtils.getInstance().track(AnalyticsEvent("files_items_action", mapOf(
            "action" to touchPoint.name.lowercase(), "item_ids" to ids.joinToString(","), "index" to index?.toString().orEmpty(),
            "handle_action" to handleAction, "source" to source, "origin" to origin, "session_id" to sessionId,
        )))
    }
}
