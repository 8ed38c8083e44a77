package com.renlenex.video.blooper.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renlenex.video.blooper.models.BESentenceSegment
import kotlinx.coroutines.flow.MutableStateFlow

/** The bubbles screen's state: one bubble a sentence, the selected one, and what a delete asks of the session. */
class BubblesViewModel : ViewModel() {
    /** A sentence's bubble: the index of the sentence, its text, and whether it is cut. */
    data class Bubble(val selectedIndex: Int, val text: String, val isRemoved: Boolean)

    sealed class ShowHintEvent {
        data class OnResume(val show: Boolean) : ShowHintEvent()
    }

    sealed class Action {
        data class Select(val bubble: Bubble) : Action()
        data class Delete(val bubble: Bubble) : Action()
    }

    interface BubblesListener {
        fun deleteSentence(index: Int, isManual: Boolean)
    }

    var bubblesListener: BubblesListener? = null
    var viewListener: (() -> Unit)? = null

    val bubbles = MutableLiveData<List<Bubble>>(emptyList())
    val selectedBubble = MutableLiveData<Bubble?>(null)
    val isPlaying = MutableStateFlow(false)
    val enableTouch = MutableStateFlow(true)
    val playerCurrentTimeMs = MutableStateFlow(0L)
    val showSentencesHint = MutableStateFlow(false)

    /** Export needs a kept sentence; no export while a delete is being made. */
    val exportEnabled = MutableStateFlow(false)
    val exportEnabledState = MutableStateFlow(true)
    /**
     * The same flow as exportEnabledState, not a copy.
     */
    val exportManager = exportEnabledState

    /** The selected sentence. */
    val sentence: Bubble?
        get() = selectedBubble.value

    fun setShowSentencesHint(event: ShowHintEvent, callback: (() -> Unit)?) {
        if (event is ShowHintEvent.OnResume) showSentencesHint.value = event.show
        // Runs for every event, whether or not it changed the hint.
        callback?.invoke()
    }

    fun updateSegments(list: List<BESentenceSegment>, context: Context) {
        // A bubble's index is its sentence's place in [list], the index a delete passes on.
        bubbles.value = list.mapIndexed { index, segment -> Bubble(index, segment.text, segment.isRemoved) }
        // False for an empty list.
        exportEnabled.value = list.any { !it.isRemoved }
    }

    /** Selects a bubble, or deletes its sentence through [bubblesListener] and tells [callback] whether it was made. */
    fun submit(action: Action, callback: ((Boolean) -> Unit)?) {
        when (action) {
            is Action.Select -> selectedBubble.value = action.bubble
            is Action.Delete -> {
                // Export is held off for the length of the listener's call.
                exportEnabledState.value = false
                val listener = bubblesListener
                listener?.deleteSentence(action.bubble.selectedIndex, true)
                exportEnabledState.value = true
                // true only means a listener was set, not that anything changed.
                callback?.invoke(listener != null)
            }
        }
    }
}
