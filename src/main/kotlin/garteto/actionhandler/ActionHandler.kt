package garteto.actionhandler

import garteto.actionstate.ActionState

/** Told of a tab's action; the tab's [TabState] is set before it hears of it. */
fun interface ActionHandler {
    fun onAction(state: ActionState)

    /**
     * isSelected starts false until the tab is selected.
     */
    class TabState {
        var isSelected = false
    }
}
