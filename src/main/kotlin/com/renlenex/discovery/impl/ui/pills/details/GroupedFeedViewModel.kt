package com.renlenex.discovery.impl.ui.pills.details

import androidx.lifecycle.ViewModel

/** The state of a grouped feed. */
class GroupedFeedViewModel : ViewModel() {
    /** Whether tapping the feed's tab again scrolls it back to the top. */
    var scrollToTopEnabled = true
    var source = ""
    var category = ""

    /** The group that is to be loaded (again): its key and type. */
    val loadRequest = androidx.lifecycle.MutableLiveData<Pair<String, String>>()

    fun trackAction(action: garteto.ui.AnalyticsAction) =
        com.renlenex.studio.apiv3.util.AnalyticUtils.getInstance().track(garteto.events.AnalyticsEvent(action.name, action.params))

    fun reload(key: String, type: String) {
        // setValue notifies observers even for the same pair, so asking again always reloads. It
        // must be called on the main thread.
        loadRequest.value = key to type
    }
}
