package com.torletor.hashtags.ui.main

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renlenex.contentfilter.viewmodel.ContentFilterViewModel
import com.renlenex.social.ResponseStatus
import com.renlenex.studio.apiv3.model.Settings
import com.renlenex.studio.apiv3.util.AnalyticUtils
import com.renlenex.studio.common.constants.EventParam
import garteto.events.AnalyticsEvent
import garteto.hashtag.HashtagApiService
import garteto.hashtag.HashtagInfo
import garteto.social.Card
import garteto.social.HashtagEvent
import garteto.social.HashtagItem
import garteto.social.HashtagStatusEvent
import garteto.updatehashtag.UpdateHashtagUseCase
import garteto.user.UserState
import kotlinx.coroutines.launch

/** A hashtag page: its header card, related tags, follow requests, and how its images are asked for. */
class HashtagViewModel(
    val context: Context,
    private val api: HashtagApiService,
    val userState: UserState,
    private val updateHashtagUseCase: UpdateHashtagUseCase
) : ViewModel() {

    /**
     * Null until a filter page sets it; no code here reads it.
     */
    var filterPageParams: ContentFilterViewModel.FilterPageParams? = null

    /** How the next filter tab gets selected: "tab" (a tap) or "swipe". */
    var filterSource: String = "tab"
    /**
     * False until runPremiumContentExperiment runs. Only that method sets it, so it keeps the
     * setting's value as read at that call.
     */
    var useGating: Boolean = false
        private set
    var weighted: Boolean = false
        private set

    /**
     * Every LiveData here is set with .value from viewModelScope, so it is set on the main thread.
     */
    val scrollToTopEvent = MutableLiveData<Boolean>()
    val hashtagData = MutableLiveData<List<Card>>()
    val relatedHashtags = MutableLiveData<List<String>>()
    val followEvent = MutableLiveData<HashtagEvent?>()
    val errorEvent = MutableLiveData<Throwable>()

    /**
     * The first HashtagItem among the cards. Null before any load, or when no card is a header.
     */
    private val header: HashtagItem? get() = hashtagData.value?.firstOrNull { it is HashtagItem } as HashtagItem?

    fun loadData(tag: String) {
        // Both requests share one runCatching and run one after the other. If either throws,
        // neither LiveData changes and only errorEvent hears of it.
        viewModelScope.launch {
            runCatching { api.getHashtag(tag, userState.userId) to api.getRelatedHashtags(tag) }
                .onSuccess { (item, related) ->
                    hashtagData.value = listOf(item)
                    relatedHashtags.value = related
                }
                .onFailure { errorEvent.value = it }
        }
    }

    /** Premium content is gated on this page when the setting says so. */
    fun runPremiumContentExperiment() {
        // The setting is read once per call. A later change to it is not seen until this runs
        // again.
        useGating = Settings.isHashtagPremiumContentGated()
    }

    /** Images are ranked by weight rather than date when the setting says so. */
    fun runWeightExperiment() {
        // Read once per call, like useGating.
        weighted = Settings.isHashtagWeightRankingEnabled()
    }

    /**
     * filterSource is reported as the action and then reset, so a "swipe" counts for the next
     * selection only.
     */
    fun onFilterSelected(source: String, origin: String, filter: String, fromPhotoBrowser: Boolean) {
        AnalyticUtils.getInstance().track(
            AnalyticsEvent(
                "hashtag_filter_select",
                linkedMapOf(
                    EventParam.SOURCE.value to source,
                    EventParam.ORIGIN.value to origin,
                    EventParam.TAB.value to filter,
                    EventParam.ACTION.value to filterSource,
                    EventParam.PHOTO_BROWSER.value to fromPhotoBrowser
                )
            )
        )
        filterSource = "tab"
    }

    /** Follows the hashtag, or unfollows it when the user follows it; a guest's request comes back NOT_AUTHORISED. */
    fun handleHashtagFollow(hashtag: HashtagInfo) {
        // The header's state is preferred because executeUpdateHashtag keeps it current. [hashtag]
        // is used only when no header is loaded. For example, a header with isFollow true gives
        // follow = false, which is an unfollow.
        val follow = !(header?.isFollow ?: hashtag.isFollow)
        // LOADING is posted at once, before the request starts.
        followEvent.value = HashtagStatusEvent(ResponseStatus.LOADING, hashtag)
        viewModelScope.launch {
            // A thrown failure turns into null, and null is posted as FAILED.
            val response = runCatching { api.setFollow(hashtag.name, userState.userId, follow) }.getOrNull()
            // NOT_AUTHORISED becomes a new event carrying [hashtag]. Every other status passes the
            // response through as it is.
            followEvent.value = when (response?.status) {
                null -> HashtagStatusEvent(ResponseStatus.FAILED, hashtag)
                ResponseStatus.NOT_AUTHORISED -> HashtagStatusEvent(ResponseStatus.NOT_AUTHORISED, hashtag)
                else -> response
            }
        }
    }

    /** Puts [item]'s follow state into the header cards [items]. */
    fun executeUpdateHashtag(item: HashtagItem, items: List<Card>) {
        // hashtagData becomes whatever the use case returns for [items].
        viewModelScope.launch { hashtagData.value = updateHashtagUseCase.execute(items, item) }
    }
}
