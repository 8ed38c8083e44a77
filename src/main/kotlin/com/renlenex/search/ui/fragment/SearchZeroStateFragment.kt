/*
 * Reads the page's source from its arguments and sends its page actions to analytics as
 * search_page_action events.
 */
package com.renlenex.search.ui.fragment

import androidx.fragment.app.Fragment
import com.renlenex.studio.apiv3.util.AnalyticUtils
import garteto.events.AnalyticsEvent

/** The search screen before a query: the recent searches (history page). */
class SearchZeroStateFragment : Fragment() {
    class SearchArgs(val source: String?)

    class ViewModel {
        /**
         * Extra entries go in last, so a same-named key overrides source, page or action; a null
         * extra adds nothing.
         */
        fun trackPageEvent(source: String?, page: String, action: String, extra: Map<String, Any?>?) {
            AnalyticUtils.getInstance().track(AnalyticsEvent("search_page_action", mapOf("source" to source, "page" to page, "action" to action) + extra.orEmpty()))
        }
    }

    private val model = ViewModel()

    fun viewModel() = model

    /**
     * Null when unset.
     */
    fun searchArgs() = SearchArgs(arguments?.getString(ARG_SOURCE))

    companion object {
        const val ARG_SOURCE = "search.source"
    }
}
