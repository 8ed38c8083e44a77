package com.socialin.android.photo.effectsnew.genai

import androidx.fragment.app.Fragment

/** The gen-AI effects' suggestions; closing removes it from its host. */
class EffectsGenAiSuggestionsFragment : Fragment() {
    fun close() {
        // commit() throws if it is called after the host's state has been saved.
        parentFragmentManager.beginTransaction().remove(this).commit()
    }
}
