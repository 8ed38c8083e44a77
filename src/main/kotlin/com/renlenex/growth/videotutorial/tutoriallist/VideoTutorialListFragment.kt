/*
 * The fragment gets its view model through viewModels(), and a retry event carries the caller's
 * connectivity reading. The view model turns that reading into an offline flag and a load counter
 * for observers.
 */
package com.renlenex.growth.videotutorial.tutoriallist

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import garteto.network.NetworkUtils

/** The video tutorials list; its error state's retry loads it again when online. */
class VideoTutorialListFragment : Fragment() {
    private val model: VideoTutorialListViewModel by viewModels()

    fun viewModel(): VideoTutorialListViewModel = model

    class VideoTutorialListViewModel(application: Application) : AndroidViewModel(application) {
        val networkStateProvider = NetworkStateProvider(application)
        /** Counts the loads asked for; the list loads again on each. */
        val loads = MutableLiveData(0)
        val offline = MutableLiveData(false)

        fun onEvent(event: VideoTutorialListContract.Event) {
            when (event) {
                is VideoTutorialListContract.Event.RetryClick -> {
                    // Set on every retry, so a retry made while online clears an earlier offline
                    // state.
                    offline.value = !event.isConnected
                    // A null value counts as 0, so 2 becomes 3. An offline retry leaves the
                    // counter as it is.
                    if (event.isConnected) loads.value = (loads.value ?: 0) + 1
                }
            }
        }
    }

    class NetworkStateProvider(private val application: Application) {
        /**
         * Asks NetworkUtils on every read, so the value is never cached.
         */
        val isConnected: Boolean get() = NetworkUtils.isConnected(application)
    }
}
