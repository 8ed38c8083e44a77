package com.renlenex.editor.aiavatar.styleChooser

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import garteto.aiavatarshared.AiAvatarSharedViewModel

/** The AI avatar style chooser; its back button goes back through the flow's shared model. */
class AiAvatarStyleChooserFragment : Fragment() {
    /**
     * Scoped to the activity, so every screen of the flow shares one model.
     */
    val sharedViewModelLazy: Lazy<AiAvatarSharedViewModel> = activityViewModels()
}
