package com.renlenex.auth.impl.signup.presentation.steps.nonetworkpage

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import garteto.network.NetworkStatusProvider

/** The sign-up step shown without a connection: retry goes on to the step it stood for once connected. */
class NoNetworkFragment : Fragment() {
    val networkStatusViewModel = NetworkStatusViewModel()

    /** The step to go back to, as the sign-up flow's host reads it. */
    var retriedStep: Int? = null
        private set

    fun retryStep(step: Int) {
        retriedStep = step
        // The listener must use this key and read "step", on the parent's fragment manager.
        parentFragmentManager.setFragmentResult("sign_up_retry_step", androidx.core.os.bundleOf("step" to step))
    }

    inner class NetworkStatusViewModel : ViewModel() {
        /**
         * Lazy, so requireContext runs on first use; before attach it throws.
         */
        val networkMonitor by lazy { NetworkStatusProvider(requireContext()) }
    }
}
