package garteto.words

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.renlenex.video.blooper.models.BESentenceSegment
import kotlinx.coroutines.flow.MutableStateFlow

/** The words editor's state: the sentence it edits, the one playing when it opened, and its edits. */
class BlooperWordsViewModel(handle: SavedStateHandle) : ViewModel() {
    /** The saved state, written value first. */
    class SavedState(private val handle: SavedStateHandle) {
        /**
         * Takes the value first and the key second.
         */
        fun put(value: Any?, key: String) {
            handle[key] = value
        }
    }

    val savedState = SavedState(handle)
    var editingSentenceIndex = 0
    var currentSentenceIndex = 0
    var playingState = true

    /** The edited sentence as it was when the editor opened, put back on cancel. */
    var originalSentence: BESentenceSegment? = null

    /** Whether the edited sentence is kept; a cut sentence isn't played. */
    val isSentenceActive = MutableStateFlow(true)
    /**
     * Read once from the saved state under "has_change", and false when absent. Changes need
     * savedState.put to outlive process death.
     */
    var hasChanges: Boolean = handle["has_change"] ?: false
}
