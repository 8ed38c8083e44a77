package com.renlenex.studio.editor.video.fx

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The video editor's FX tool: the chosen effect's parameters; a premium effect asks for a subscription before it is applied. */
class VideoFxEffectToolFragment : Fragment() {
    /**
     * model belongs to this fragment. editorModel is shared across the activity, so a subscription
     * result posted elsewhere reaches this tool.
     */
    private val model: VideoFxEffectViewModel by viewModels()
    private val editorModel: EditorViewModel by activityViewModels()
    var needsSubscription = false
    /** How many times the effect was applied. */
    val applied = MutableLiveData(0)

    fun viewModel() = model

    fun editorViewModel(): EditorViewModel = editorModel

    fun applyEffect() {
        // A null count is taken as 0, so the first apply makes the count 1.
        applied.value = (applied.value ?: 0) + 1
    }

    class EditorViewModel : ViewModel() {
        /** Whether the subscription screen ended subscribed. */
        val subscriptionResult = MutableLiveData<Boolean>()
    }
}

/** The FX effect's parameters by name; applied ones replace those of the same name. */
class VideoFxEffectViewModel : ViewModel() {
    private val mutableParams = MutableLiveData<Map<String?, String?>>(emptyMap())
    val params: LiveData<Map<String?, String?>> = mutableParams

    fun applyParams(map: Map<String?, String?>) {
        mutableParams.value = mutableParams.value.orEmpty() + map
    }
}
