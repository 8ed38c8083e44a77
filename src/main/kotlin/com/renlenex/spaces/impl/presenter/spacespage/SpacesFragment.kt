package com.renlenex.spaces.impl.presenter.spacespage

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import com.renlenex.spaces.impl.presenter.consts.SpaceBrowsingAction
import garteto.analytics.AnalyticsService

/** The spaces overview. */
class SpacesFragment : Fragment() {
    /**
     * The view model outlives rotation, so its analytics isn't rebuilt when the screen turns.
     */
    private val model: SpacesViewModel by viewModels()

    fun getViewModel() = model

    /** The source that opened the page, from its arguments. */
    fun getAnalyticsSource(): String = arguments?.getString("source").orEmpty()
}

/** The state of the spaces overview. */
class SpacesViewModel : ViewModel() {
    /**
     * Each view model builds its own AnalyticsService.
     */
    val analytics = SpacesAnalytics(AnalyticsService())
}

/** The spaces pages' analytics. */
class SpacesAnalytics(private val service: AnalyticsService) {
    /**
     * The action goes into the event as its analytics value; position and source go in as given.
     */
    fun trackBrowsingAction(action: SpaceBrowsingAction, position: Int, source: String) =
        service.track("space_browsing_action", mapOf("action" to action.value, "position" to position, "source" to source))
}
