package com.renlenex.editor.aiavatar.pack.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.fragment.app.viewModels
import androidx.fragment.app.activityViewModels

/** The AI avatar packs: one may be selected; a refresh loads them again. */
class AiAvatarPackFragment : Fragment() {
    /**
     * Set on each viewModel() call, not here, so the pack model gets the activity's shared model.
     */
    private val model: AiAvatarPackViewModel by viewModels()
    private val sharedModel: garteto.aiavatarshared.AiAvatarSharedViewModel by activityViewModels()

    /**
     * sharedViewModel is lateinit, so reading it before this has run throws.
     */
    fun viewModel(): AiAvatarPackViewModel = model.also { it.sharedViewModel = sharedModel }

    class AiAvatarPackViewModel : ViewModel() {
        val selection = MutableLiveData<String?>()
        val refreshes = MutableLiveData(0)
        /** The AI avatar flow that the pack screen is part of. */
        lateinit var sharedViewModel: garteto.aiavatarshared.AiAvatarSharedViewModel
            internal set

        fun refresh() {
            // A new count every time, so observers hear each refresh.
            refreshes.value = (refreshes.value ?: 0) + 1
        }
    }
}
