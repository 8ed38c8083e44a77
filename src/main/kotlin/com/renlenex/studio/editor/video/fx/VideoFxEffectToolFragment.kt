package com.renlenex.studio.editor.video.fx

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The video editor's FX tool: the chosen effect's parameters. */
class VideoFxEffectToolFragment : Fragment() {
    private val model: VideoFxEffectViewModel by viewModels()

    fun viewModel() = model
}

/** The FX effect's parameters by name; applied ones replace those of the same name. */
class VideoFxEffectViewModel : ViewModel() {
    private val mutableParams = MutableLiveData<Map<String?, String?>>(emptyMap())
    val params: LiveData<Map<String?, String?>> = mutableParams

    fun applyParams(map: Map<String?, String?>) {
        mutableParams.value = mutableParams.value.orEmpty() + map
    }
}
