package garteto.storageinfo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import garteto.analytics.AnalyticsTracker
import garteto.events.AnalyticsEvent
import garteto.storage.StorageRepository
import garteto.storage.StorageState
import garteto.storagetext.StorageTextParams
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The nav bar's storage widget: shown while the user's cloud storage is full, until the user closes it; a subscriber
 * is offered to manage the storage, anyone else the upgrade. [projectId] is the project open while it shows, if any.
 */
class StorageInfoViewModel internal constructor(
    private val repository: StorageRepository,
    private val analyticsTracker: AnalyticsTracker,
    val projectId: String?,
) : ViewModel() {
    sealed interface Event {
        data object Show : Event
        data object Hide : Event
    }

    sealed interface UiState {
        data object Hidden : UiState
        data class Visible(val state: WidgetState) : UiState
    }

    /** The widget's text, how full the storage is, and whether the user has a plan (manage) or not (upgrade). */
    data class WidgetState(val usage: String, val usedPercent: Int, val isSubscribed: Boolean)

    /**
     * Both flows start hidden, and StateFlow drops equal values, so setting Hide twice notifies
     * once.
     */
    private val events = MutableStateFlow<Event>(Event.Hide)
    private val state = MutableStateFlow<UiState>(UiState.Hidden)
    /**
     * Once closed, the widget stays hidden for the life of this view model, whatever later loads
     * find.
     */
    private var isClosed = false
    private var selectedTab: String? = null

    var isSubscribed = false
        private set

    fun visibilityEvents(): StateFlow<Event> = events

    fun uiState(): StateFlow<UiState> = state

    /** A tab change reads the storage again: what was done on the last tab may have filled it or freed it. */
    fun onTabSelected(selectedTabKey: String) {
        selectedTab = selectedTabKey
        load()
    }

    fun onCloseClicked() {
        isClosed = true
        track("close")
        state.value = UiState.Hidden
        events.value = Event.Hide
    }

    fun onUpgradeCompleted() {
        // The repository's flow is refreshed as well as this widget's own read.
        repository.refresh()
        load()
    }

    fun trackClick(action: String) = track(action)

    /**
     * tab is null until a tab is selected; projectId may be null too.
     */
    private fun track(action: String) = analyticsTracker.track(
        AnalyticsEvent("storage_info_widget_click", mapOf("action" to action, "tab" to selectedTab, "project_id" to projectId)),
    )

    private fun load() {
        // Loads can overlap; the last one to finish sets what shows.
        viewModelScope.launch {
            // A failed read hides the widget rather than showing an error.
            val info = runCatching { repository.fetchStorageInfo() }.getOrNull()
            // isSubscribed falls back to false on failure, so the user is offered the upgrade, not
            // the management.
            isSubscribed = runCatching { repository.fetchPlan(info?.subscriptionPlan.orEmpty()).isSubscribed }.getOrDefault(false)
            // ALMOST_FULL shows the widget as FULL does; only AVAILABLE, a failed read or a close
            // hides it.
            if (isClosed || info == null || info.state == StorageState.AVAILABLE) {
                state.value = UiState.Hidden
                events.value = Event.Hide
            } else {
                events.value = Event.Show
                state.value = UiState.Visible(WidgetState(repository.formatUsage(info, StorageTextParams()), info.usedPercent, isSubscribed))
            }
        }
    }
}
