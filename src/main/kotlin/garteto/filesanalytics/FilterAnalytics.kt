package garteto.filesanalytics

import com.renlenex.studio.apiv3.util.AnalyticUtils
import com.renlenex.userProjects.api.files.Filter
import com.renlenex.userProjects.internal.files.store.FilesStore
import garteto.events.AnalyticsEvent

/** Tracks the files list's filter being changed from the one that the store shows. */
class FilterAnalytics {
    fun trackFilter(store: FilesStore, filter: Filter) {
        // Read before the store takes the new filter, so "from" is the filter shown until now.
        val from = store.stateFlow.value.filterState.filter
        AnalyticUtils.getInstance().track(AnalyticsEvent("files_filter_change", mapOf("from" to from.name.lowercase(), "filter" to filter.name.lowercase())))
    }
}
