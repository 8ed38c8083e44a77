/*
 * Builds the option list once, when the view model is created. Creator turns the project type,
 * blocked flag, comments-option flag and protect flag into item data, and OptionMenuDataManager
 * maps that to ItemData. The result is published through state.
 */
package com.renlenex.userProjects.internal.shareLink.options.sharedItemOptions

import androidx.lifecycle.viewModelScope
import com.renlenex.base.PABaseViewModel
import com.renlenex.userProjects.internal.optionMenu.creator.Creator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import garteto.dispatchers.CoroutineDispatchers
import garteto.optionitem.ItemData
import garteto.optionmenu.OptionMenuDataManager

class SharedItemOptionsViewModel(
    val arguments: SharedItemOptionsBottomSheetDialog.Arguments,
    optionMenuDataManager: OptionMenuDataManager,
    optionCreator: Creator,
    dispatchers: CoroutineDispatchers
) : PABaseViewModel(dispatchers) {

    /**
     * This stays null until the init coroutine emits, so a null value means the list is not built
     * yet, which is different from an empty list.
     */
    val state = MutableStateFlow<List<ItemData>?>(null)

    init {
        viewModelScope.launch {
            val itemData = optionCreator.create(
                arguments.sharedProjectParams.projectType,
                arguments.sharedProjectParams.blocked,
                arguments.allowedViewCommentsOption,
                arguments.sharedProjectParams.protect
            )
            val items = optionMenuDataManager.getData(itemData, false)
            state.emit(items)
        }
    }
}
