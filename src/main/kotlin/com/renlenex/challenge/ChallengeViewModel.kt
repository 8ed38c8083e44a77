package com.renlenex.challenge

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renlenex.image.ImageItem

/** The submissions of the open challenge, shared by its screens, and where their next page is. */
class ChallengeViewModel : ViewModel() {
    val loadedSubmissions: MutableList<ImageItem> = mutableListOf()
    var nextPageUrl: String? = null
    private val state = MutableLiveData<List<ImageItem>>()
    /**
     * Already initialised: every read gives state itself.
     */
    val submissionsState: Lazy<LiveData<List<ImageItem>>> = lazyOf(state)

    /** Shows the loaded submissions again (a screen that comes back). */
    fun restoreSubmissions() {
        // Posts a copy, so later changes to loadedSubmissions stay unseen until this runs again;
        // setValue must run on the main thread.
        state.value = loadedSubmissions.toList()
    }
}
