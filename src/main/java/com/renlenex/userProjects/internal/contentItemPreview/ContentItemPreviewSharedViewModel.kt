/*
 * Holds option menu state and analytics context for the content item preview. createOptions passes
 * both option lists through OptionMenuDataManager on viewModelScope and emits the result to
 * optionsState for collectors. trackAction sends the event with whatever screenInfo was last
 * assigned, so screenInfo should be set before actions are tracked.
 */
package com.renlenex.userProjects.internal.contentItemPreview

import androidx.lifecycle.viewModelScope
import com.renlenex.base.PABaseViewModel
import com.renlenex.userProjects.internal.optionMenu.OptionMenuSharedViewModel.OptionMenuData
import kotlinx.coroutines.flow.MutableStateFlow
import garteto.analytics.DriveContentSharingAnalytics
import garteto.dispatchers.CoroutineDispatchers
import garteto.coroutines.launchJob
import garteto.menudata.OptionMenuDataManager
import garteto.menumodel.OptionMenuItem

class ContentItemPreviewSharedViewModel(
    dispatchers: CoroutineDispatchers,
    val driveContentSharingAnalytics: DriveContentSharingAnalytics,
    val optionMenuDataManager: OptionMenuDataManager
) : PABaseViewModel(dispatchers) {
    /**
     * Starts as a default OptionMenuData, so collectors see that value until the first
     * createOptions job emits.
     */
    val optionsState: MutableStateFlow<OptionMenuData> = MutableStateFlow(OptionMenuData())
    /**
     * Stays null until a caller assigns it, and trackAction passes it along as it is.
     */
    var screenInfo: DriveContentSharingAnalytics.ScreenInfo? = null

    fun createOptions(
        isForOwnedProject: Boolean,
        verticalOptions: List<OptionMenuItem>
    ) {
        launchJob(viewModelScope){
            // The horizontal row is always empty here, yet it still goes through prepareOptions
            // like the vertical list.
            val horizontalOptions = emptyList<OptionMenuItem>()

            optionsState.emit(
                OptionMenuData(
                    horizontalOptions = optionMenuDataManager.prepareOptions(horizontalOptions,isForOwnedProject),
                    verticalOptions = optionMenuDataManager.prepareOptions(verticalOptions,isForOwnedProject)
                )
            )
        }
    }

    fun trackAction(actionName : String){
        driveContentSharingAnalytics.trackAction(actionName, screenInfo)
    }

}
