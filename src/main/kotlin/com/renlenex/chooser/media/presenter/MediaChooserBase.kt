package com.renlenex.chooser.media.presenter

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renlenex.chooser.ChooserAnalyticsData
import garteto.chooserui.ChooserEvent

/** A media chooser: a tapped item goes to its view model with the chooser's analytics data. */
open class MediaChooserBaseFragment : Fragment() {
    private val viewModel: MediaChooserBaseViewModel by viewModels()

    fun baseViewModel(): ViewModel = viewModel

    /**
     * Missing arguments give an empty session id, source and origin; the other fields start empty,
     * false, null or zero.
     */
    fun chooserAnalyticsData() = ChooserAnalyticsData(
        arguments?.getString("session_id"), arguments?.getString("source").orEmpty(), arguments?.getString("origin").orEmpty(),
    )
}

/** The media chooser's state: the item last tapped. */
class MediaChooserBaseViewModel : ViewModel() {
    val clickedItem = MutableLiveData<ChooserEvent>()

    fun onItemClick(event: ChooserEvent) {
        // Only the latest tap is held; an observer that starts later gets just that one.
        clickedItem.value = event
    }
}
