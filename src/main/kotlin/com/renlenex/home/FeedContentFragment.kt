package com.renlenex.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import garteto.feedanalytics.FeedAnalytics

/** The home feed's view model: each reload and what asked for it. */
class FeedViewModel : ViewModel() {
    val reloads = MutableLiveData<FeedAnalytics.Params>()

    fun reload(params: FeedAnalytics.Params) {
        // LiveData's value setter must run on the main thread.
        reloads.value = params
    }
}

/** A tab of the home feed; a pull reloads it. */
class FeedContentFragment : Fragment() {
    enum class TabKey(val value: String) { FOR_YOU("for_you"), FOLLOWING("following") }

    private val model: FeedViewModel by viewModels()
    /**
     * Set only by onRefreshStarted in this class.
     */
    var isRefreshing = false
        private set

    fun getViewModel(): FeedViewModel = model

    /**
     * The "tab" argument holds the enum's name (FOR_YOU), not its value; a missing one means
     * FOR_YOU, and an unknown name throws IllegalArgumentException.
     */
    fun getTabKey(): TabKey = TabKey.valueOf(arguments?.getString("tab") ?: TabKey.FOR_YOU.name)

    fun onRefreshStarted() {
        isRefreshing = true
    }
}
