package com.renlenex.contentfilter.viewmodel

import androidx.lifecycle.ViewModel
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

    val contentFilterState: StateFlow<ContentFilterState> = MutableStateFlow(ContentFilterState())
}
