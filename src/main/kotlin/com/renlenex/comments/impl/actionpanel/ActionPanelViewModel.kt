/*
 * Holds the action panel's state and replaces it with a new one for each dispatched event.
 */
package com.renlenex.comments.impl.actionpanel

import androidx.lifecycle.ViewModel

/** The comments' action panel's state: whether the image is a favourite. */
data class ActionPanelState(val isFavorite: Boolean = false)

sealed class ActionPanelEvent {
    data class Favorite(val isFavorite: Boolean) : ActionPanelEvent()
}

class ActionPanelViewModel : ViewModel() {
    var state = ActionPanelState()
        private set

    /**
     * Builds from the passed current, not the stored state; a Favorite event changes only
     * isFavorite.
     */
    fun dispatch(current: ActionPanelState, event: ActionPanelEvent) {
        state = when (event) {
            is ActionPanelEvent.Favorite -> current.copy(isFavorite = event.isFavorite)
        }
    }
}
