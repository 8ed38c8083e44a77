package com.renlenex.contentfilter.viewmodel

import androidx.lifecycle.ViewModel
import com.renlenex.contentfilter.ContentFilterEvent
import com.renlenex.studio.apiv3.util.AnalyticUtils
import garteto.events.AnalyticsEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The user's sensitive-content filter for the feeds; off until the user turns it on. */
class ContentFilterViewModel : ViewModel() {

    data class FilterSettings(val isEnabled: Boolean = false)

    data class ContentFilterState(val filterSettings: FilterSettings = FilterSettings())

    /** The page that a filter applies to, as analytics names it. */
    data class FilterPageParams(
        val pageId: String,
        val sessionId: String,
        val source: String,
        val originSessionId: String,
        val origin: String
    )

    enum class Action { RESET }

    /**
     * This is read-only outside the class; handleEvent writes it by casting it back to the
     * MutableStateFlow it was made as.
     */
    val contentFilterState: StateFlow<ContentFilterState> = MutableStateFlow(ContentFilterState())

    fun handleEvent(event: ContentFilterEvent) {
        when (event) {
            // Reset replaces the whole state with the defaults, so the filter is off again.
            // Options in selectedOptions are not cleared.
            ContentFilterEvent.Reset -> (contentFilterState as MutableStateFlow).value = ContentFilterState()
        }
    }

    /** The option picked for each filter, by the filter's key. */
    val selectedOptions = MutableStateFlow<Map<String, garteto.filtermodels.FilterOption>>(emptyMap())

    /**
     * A later pick for the same key replaces the earlier one. Because += builds a new map,
     * collectors see a new value.
     */
    fun handleAction(action: com.renlenex.contentfilter.ContentFilterAction) {
        when (action) {
            is com.renlenex.contentfilter.ContentFilterAction.Select -> selectedOptions.value += action.filterKey to action.option
        }
    }

    /**
     * The action goes out in lower case: RESET is sent as "reset".
     */
    fun trackAction(action: Action) =
        AnalyticUtils.getInstance().track(AnalyticsEvent("content_filter_action", mapOf("action" to action.name.lowercase())))
}
