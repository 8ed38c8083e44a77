/*
 * Holds a saved-state handle next to a string-to-int map kept in memory.
 */
package garteto.effectlist

import androidx.lifecycle.SavedStateHandle

class EffectState(val savedStateHandle: SavedStateHandle) {
    var stateMap: Map<String, Int> = mutableMapOf()
}
