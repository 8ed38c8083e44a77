package garteto.toggles

/** A paywall's toggles (a free trial, for one). */
object ToggleOptions {
    /**
     * The toggle is known by its id, and isSelected is its new state.
     */
    data class OptionState(val id: String, val isSelected: Boolean)
}
