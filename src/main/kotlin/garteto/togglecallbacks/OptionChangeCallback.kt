package garteto.togglecallbacks

import garteto.toggles.ToggleOptions

/** Told a toggle's new state. */
fun interface OptionChangeCallback {
    /**
     * The operator lets callers invoke the callback as callback(state).
     */
    operator fun invoke(state: ToggleOptions.OptionState)
}
