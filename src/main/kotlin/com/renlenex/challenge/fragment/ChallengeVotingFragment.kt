package com.renlenex.challenge.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.studio.adapter.RecyclerViewAdapter
import com.renlenex.studio.apiv3.model.Challenge
import com.renlenex.studio.apiv3.util.AnalyticUtils
import garteto.events.AnalyticsEvent
import garteto.voting.VotingPreviewFragment

/** The challenge's voting page: the entries to vote on, shown through [adapter]. */
class ChallengeVotingFragment : Fragment() {
    /**
     * Read on each call, so the preview sees a later replacement of [adapter]; null until one is
     * set.
     */
    var adapter: RecyclerViewAdapter<*, *>? = null
    private val viewModel = VotingViewModel()

    /** The voting preview shows this page's entries, from the entry that was opened. */
    val previewListener = object : VotingPreviewFragment.Listener {
        override fun previewAdapter(): RecyclerView.Adapter<*>? = adapter

        // Read on every call, so the preview opens at the position stored last, not the one at
        // creation.
        override fun previewPosition() = viewModel.currentPosition
    }

    fun getViewModel() = viewModel

    class VotingViewModel : ViewModel() {
        /** How many times entries were shown to vote on. */
        var shownCount = 0
            /**
             * Starts at zero, and only [onItemsShown] raises it.
             */
            private set

        /** The entry that the preview opens at. */
        var currentPosition = 0

        /** The entries are shown in a horizontal carousel rather than a grid. */
        var horizontalViewEnabled = false

        /** The challenge voted on, once it is loaded. */
        var challenge: Challenge? = null

        fun getChallengeInfo(): Challenge? = challenge

        /**
         * Each call builds a new event from [name] and [params] for the shared analytics instance.
         */
        fun trackEvent(name: String, params: Map<String, Any?>) = AnalyticUtils.getInstance().track(AnalyticsEvent(name, params))

        fun onItemsShown() {
            shownCount++
        }
    }
}
