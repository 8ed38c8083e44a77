package com.renlenex.growth.onboarding.suggestededits.presenter

import android.os.Bundle
import androidx.fragment.app.Fragment
import garteto.dispatch.CallbackDispatcher2

/** The suggested edits' steps, one after another: each step's result (CallbackDispatcher2 case 21) opens the next; after the last the flow closes. */
class SuggestedEditsContainerFragment : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered on the child manager with this fragment as owner, so step results arrive only
        // while it is started.
        childFragmentManager.setFragmentResultListener(STEP_DONE, this) { key, bundle -> CallbackDispatcher2(this, 21).onFragmentResult(bundle, key) }
    }

    companion object {
        const val STEP_DONE = "suggested_edits_step_done"
    }

    var steps = 0
    var step = 0
        private set

    /**
     * With steps = 3 the steps are 0, 1 and 2, and step 2 has no next.
     */
    fun hasNextStep(): Boolean = step < steps - 1

    fun openNextStep() {
        step++
    }

    var media: com.renlenex.chooser.MediaItemLoaded? = null
        private set

    fun onMediaSelected(item: com.renlenex.chooser.MediaItemLoaded?) {
        media = item
    }

    fun closeFlow() {
        activity?.finish()
    }
}
