package garteto.uiactions

/** An action of a control on the screen. */
sealed class UiAction {
    /** The control's trigger fired. */
    object Triggered : UiAction()
}
