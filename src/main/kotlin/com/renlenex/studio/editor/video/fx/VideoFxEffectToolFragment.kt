package com.renlenex.studio.editor.video.fx

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The video editor's FX effect tool: a premium effect asks for a subscription before it is applied. */
class VideoFxEffectToolFragment : Fragment() {
    private val editorModel: EditorViewModel by activityViewModels()
    var needsSubscription = false
    /** How many times the effect was applied. */
    val applied = MutableLiveData(0)

    fun editorViewModel(): EditorViewModel = editorModel

    fun applyEffect() {
        applied.value = (applied.value ?: 0) + 1
    }

    class EditorViewModel : ViewModel() {
        /** Whether the subscription screen ended subscribed. */
        val subscriptionResult = MutableLiveData<Boolean>()
    }
}
