package garteto.actionhosts

import garteto.uiactions.UiAction

/** A screen part that takes the UI actions of its controls. */
interface ActionHost {
    /**
     * A property holding a function: hosts hand controls this lambda.
     */
    val onAction: (UiAction) -> Unit
}
