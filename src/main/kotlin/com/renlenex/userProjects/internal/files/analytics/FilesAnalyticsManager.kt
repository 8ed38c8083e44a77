package com.renlenex.userProjects.internal.files.analytics

import androidx.lifecycle.ViewModel
import com.renlenex.studio.apiv3.util.AnalyticUtils
import com.renlenex.userProjects.internal.files.filters.FilterItem
import garteto.events.AnalyticsEvent

/** The analytics events of the files screens, for the page that [origin] names. */
class FilesAnalyticsManager(private val origin: String) : ViewModel() {
    fun trackFiltersClicked(filter: FilterItem) {
        AnalyticUtils.getInstance().track(AnalyticsEvent("files_filter_click", mapOf("filter" to filter.filter.name.lowercase(), "origin" to origin)))
    }
}
