package com.torletor.hashtags.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renlenex.image.ImageItem
import com.renlenex.social.ResponseStatus
import com.renlenex.studio.apiv3.util.AnalyticUtils
import com.renlenex.studio.common.constants.EventParam
import garteto.events.AnalyticsEvent
import garteto.hashtagload.HashtagLoadParams
import garteto.hashtagload.HashtagLoadResult
import garteto.usecase.HashtagDataLoaderUseCase
import garteto.usecase.UpdateHashtagImageUseCase
import kotlinx.coroutines.launch

/** The images of one filter tab of a hashtag page: the first page, then the next ones as the list reaches its end. */
class HashtagImagesViewModel(
    private val loader: HashtagDataLoaderUseCase,
    private val updateImage: UpdateHashtagImageUseCase
) : ViewModel() {
    private val loaded = MutableLiveData<List<ImageItem>>()
    val images: LiveData<List<ImageItem>> = loaded
    val status = MutableLiveData<ResponseStatus>()
    /**
     * Starts true and is reset after each successful fetch.
     */
    private var hasMore = true

    fun load(params: HashtagLoadParams) = fetch { loader.executeLoad(params) }

    fun loadMore() {
        // Passes the items loaded so far; nothing is fetched once a result came back without info.
        if (hasMore) fetch { loader.executeLoadMoreWith(loaded.value.orEmpty()) }
    }

    private fun fetch(block: suspend () -> HashtagLoadResult) {
        // One fetch at a time: a call made while one is running is dropped, not queued.
        if (status.value == ResponseStatus.LOADING) return
        status.value = ResponseStatus.LOADING
        viewModelScope.launch {
            val result = block()
            if (result.status == ResponseStatus.SUCCESS) {
                // A result without info ends paging, and loadMore does nothing after that.
                hasMore = result.info != null
                // The shown list becomes exactly the result's items; after a failure the old list
                // stays.
                loaded.value = result.items
            }
            // Set on failure too, which takes the status off LOADING so the next fetch can start.
            status.value = result.status
        }
    }

    /** Gives the shown images with [item]'s id its state (a save made elsewhere on the page). */
    fun onImageChanged(item: ImageItem) = viewModelScope.launch {
        // Sets the value inside viewModelScope, which runs on the main thread as LiveData's setter
        // requires.
        loaded.value = updateImage.execute(item, loaded.value.orEmpty()).toList()
    }

    /** Tracks the images seen on this page as one "photo_view" event. */
    fun viewTrackerCallback(): (List<Any>, String, Boolean) -> Unit = { ids, source, filterEnabled ->
        AnalyticUtils.getInstance().track(
            AnalyticsEvent(
                "photo_view",
                linkedMapOf(EventParam.ITEM_ID.value to ids.joinToString(","), EventParam.SOURCE.value to source, "content_filter" to filterEnabled)
            )
        )
    }
}
