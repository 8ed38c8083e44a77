/*
 * Builds option menu state: createOptions loads horizontal and vertical item lists through the
 * data manager in a coroutine on the view model scope, then publishes both as one OptionMenuData
 * on a StateFlow that starts with two empty lists.
 */
package com.renlenex.userProjects.internal.optionMenu

import androidx.lifecycle.viewModelScope
import com.renlenex.base.PABaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import garteto.dispatchers.CoroutineDispatchers
import garteto.coroutines.launchTask
import garteto.optionitems.OptionMenuItem
import garteto.optionviews.OptionMenuViewItem
import garteto.optionanalytics.OptionsMenuAnalyticsManager
import garteto.optiondata.OptionMenuDataManager

class OptionMenuSharedViewModel(
    dispatchers: CoroutineDispatchers,
    private val optionsMenuAnalyticsManager: OptionsMenuAnalyticsManager,
    val optionMenuDataManager: OptionMenuDataManager
) : PABaseViewModel(dispatchers) {

    private val _optionsState = MutableStateFlow(OptionMenuData())
    /**
     * Read-only view of the state; collectors see empty lists until the first load emits.
     */
    val optionsState: StateFlow<OptionMenuData> get() = _optionsState

    fun createOptions(
        isForOwnedProject: Boolean,
        horizontalOptions: List<OptionMenuItem>,
        verticalOptions: List<OptionMenuItem>
    ) {
        viewModelScope.launchTask {
            val horizontalData = optionMenuDataManager.loadOptions(horizontalOptions, isForOwnedProject)
            // Runs after the horizontal load in the same coroutine, so nothing is emitted until
            // both lists are ready.
            val verticalData = optionMenuDataManager.loadOptions(verticalOptions, isForOwnedProject)
            // One combined value keeps observers from pairing new horizontal items with old
            // vertical ones.
            _optionsState.emit(OptionMenuData(horizontalData, verticalData))
        }
    }

    data class OptionMenuData(
        val horizontalOptions: List<OptionMenuViewItem> = emptyList(),
        val verticalOptions: List<OptionMenuViewItem> = emptyList()
    )
}
