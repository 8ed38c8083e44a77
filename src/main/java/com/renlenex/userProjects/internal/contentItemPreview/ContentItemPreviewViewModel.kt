/*
 * Fetches user info for the item through ShareLinkManager, but only when the sheet's arguments use
 * the SharedWithMeFile content mode.
 */
package com.renlenex.userProjects.internal.contentItemPreview

import androidx.lifecycle.viewModelScope
import com.renlenex.base.PABaseViewModel
import com.renlenex.userProjects.internal.contentItemPreview.ContentItemPreviewBottomSheetFragment.Arguments
import kotlinx.coroutines.flow.MutableStateFlow
import garteto.dispatchers.CoroutineDispatchers
import garteto.coroutines.launchTask
import garteto.sharelink.ShareLinkManager

class ContentItemPreviewViewModel(
    val shareLinkManager: ShareLinkManager,
    val arguments: Arguments,
    dispatchers: CoroutineDispatchers) : PABaseViewModel(dispatchers)
{
    /**
     * Stays null for every other content mode, and also until the background fetch completes.
     */
    val userInfo = MutableStateFlow<Any?>(null)

    init {
        if(arguments.contentMode == Arguments.ContentMode.SharedWithMeFile) {
            // Runs once, from init, when the view model is created.
            launchTask(viewModelScope) {
                userInfo.value = shareLinkManager.getUserInfo(arguments.itemId)
            }
        }

    }
}
