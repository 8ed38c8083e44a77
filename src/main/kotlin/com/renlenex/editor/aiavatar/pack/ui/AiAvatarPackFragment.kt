package com.renlenex.editor.aiavatar.pack.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.fragment.app.viewModels

/** The AI avatar packs: one may be selected; a refresh loads them again. */
class AiAvatarPackFragment : Fragment() {
    private val model: AiAvatarPackViewModel by viewModels()

    fun viewModel(): AiAvatarPackViewModel = model

    class AiAvatarPackViewModel : ViewModel() {
        val selection = MutableLiveData<String?>()
        val refreshes = MutableLiveData(0)
        /** The AI avatar flow that the pack screen is part of. */
        val sharedViewModel = garteto.aiavatarshared.AiAvatarSharedViewModel()

        fun refresh() {
            refreshes.value = (refreshes.value ?: 0) + 1
        }
    }
}
