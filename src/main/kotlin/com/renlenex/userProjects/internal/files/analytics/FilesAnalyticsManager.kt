package com.renlenex.userProjects.internal.files.analytics

import androidx.lifecycle.ViewModel
import com.renlenex.studio.apiv3.util.AnalyticUtils
import com.renlenex.userProjects.internal.files.filters.FilterItem
import garteto.events.AnalyticsEvent

/** The analytics events of the files screens, for the page that [origin] names. */
class FilesAnalyticsManager(private val origin: String) : ViewModel() {
    enum class TouchPoint(val value: String) { FOLDER_TAP("folder_tap") }

    var analyticParams: com.renlenex.userProjects.api.analytics.AnalyticParams? = null

    /** A tap on [touchPoint], the [touchIndex]th of its list, from [eventParamMap] (the source). */
    fun trackTouch(touchPoint: TouchPoint, touchIndex: Int?, eventParamMap: String?) {
        AnalyticUtils.getInstance().track(AnalyticsEvent("files_touch", mapOf("touch_point" to touchPoint.value, "touch_index" to touchIndex, "source" to eventParamMap, "origin" to origin)))
    }

    fun trackFiltersClicked(filter: FilterItem) {
        AnalyticUtils.getInstance().track(AnalyticsEvent("files_filter_click", mapOf("filter" to filter.filter.name.lowercase(), "origin" to origin)))
    }
}
