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
    /** This screen's own name, as the code that opens it names it: its events' origin and touch point. */
    val screenName: String get() = origin
    /**
     * Null until the opener sets analyticParams. Until then the getter builds fresh params each
     * time, with origin as both source and origin.
     */
    private var givenParams: AnalyticParams? = null

    /** The params that the screen's opener handed in, else this visit's own. */
    var analyticParams: AnalyticParams
        get() = givenParams ?: AnalyticParams(origin, origin, "", sessionId, screenName)
        set(value) { givenParams = value }

    /**
     * value is what trackTouch sends. trackItemsAction sends the lowercased name instead, which
     * gives the same string for both: FOLDER_TAP gives "folder_tap".
     */
    enum class TouchPoint(val value: String) { SELECT("select"), FOLDER_TAP("folder_tap") }

    /** Where the user came to this screen from: the source that the opener's params carry, else this screen. */
    fun currentSource(): String = analyticParams.source

    /** A tap on [touchPoint], the [touchIndex]th of its list, from [eventParamMap] (the source). */
    fun trackTouch(touchPoint: TouchPoint, touchIndex: Int?, eventParamMap: String?) {
        // touchIndex and eventParamMap may be null, and the map carries them as null.
        AnalyticUtils.getInstance().track(AnalyticsEvent("files_touch", mapOf("touch_point" to touchPoint.value, "touch_index" to touchIndex, "source" to eventParamMap, "origin" to origin)))
    }

    /**
     * Example: a filter named FOLDERS is sent as "folders".
     */
    fun trackFiltersClicked(filter: FilterItem) {
        AnalyticUtils.getInstance().track(AnalyticsEvent("files_filter_click", mapOf("filter" to filter.filter.name.lowercase(), "origin" to origin)))
    }

    /** An action on items of the list: which ones, the first one's position, and where it was started. */
    fun trackItemsAction(touchPoint: TouchPoint, ids: List<String>, index: Int?, handleAction: String, source: String) {
        // A null index is sent as an empty string. The ids are joined with commas, so an empty
        // list sends "".
        AnalyticUtils.getInstance().track(AnalyticsEvent("files_items_action", mapOf(
            "action" to touchPoint.name.lowercase(), "item_ids" to ids.joinToString(","), "index" to index?.toString().orEmpty(),
            "handle_action" to handleAction, "source" to source, "origin" to origin, "session_id" to sessionId,
        )))
    }
}
