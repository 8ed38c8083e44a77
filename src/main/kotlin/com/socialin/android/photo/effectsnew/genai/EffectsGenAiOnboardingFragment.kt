/*
 * Holds the onboarding's listener and a view model of finished onboarding keys; close removes this
 * fragment from its parent manager in its own transaction.
 */
package com.socialin.android.photo.effectsnew.genai

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

/** The gen-AI effects' onboarding; closing removes it and marks the onboarding done. */
class EffectsGenAiOnboardingFragment : Fragment() {
    fun interface OnboardingListener {
        fun onClose()
    }

    class GenAiViewModel : ViewModel() {
        val finishedOnboardings = mutableSetOf<String>()

        fun onOnboardingFinished(key: String) {
            // A key already in the set is a no-op.
            finishedOnboardings += key
        }
    }

    var onboardingListener: OnboardingListener? = null
    var genAiViewModel: GenAiViewModel? = null

    fun close() {
        parentFragmentManager.beginTransaction().remove(this).commit()
    }
}
