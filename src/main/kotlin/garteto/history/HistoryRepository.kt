package garteto.history

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.ixmebex.studio.impl.common.presentation.HistoryActionType

/** The state that a tool last left in its history, kept in the tool's saved state. */
class HistoryRepository(private val savedStateHandle: SavedStateHandle) {
    /**
     * The key is the prefix followed by the type's name, so each tool type has its own entry.
     */
    fun getToolStateHistory(type: HistoryActionType): Parcelable? = savedStateHandle[HISTORY_KEY + type.name]

    /**
     * This returns the same value as getToolStateHistory.
     */
    fun getHistoryData(type: HistoryActionType): Parcelable? = getToolStateHistory(type)

    /**
     * This also returns the same value.
     */
    fun getLastAction(type: HistoryActionType): Parcelable? = getToolStateHistory(type)

    companion object {
        const val HISTORY_KEY = "tool_state_history_"
    }
}
