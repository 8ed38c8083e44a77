package com.renlenex.auth.impl.welcome.presentation.bottomsheet

import androidx.fragment.app.DialogFragment
import garteto.welcome.WelcomeState

/** The welcome sheet: it can ask its parent for the create-account screen with its registration sid. */
class WelcomeBottomSheetFragment : DialogFragment() {
    /**
     * Built on first read, already showing.
     */
    val sessionStateLazy: Lazy<Any> = lazy { WelcomeState().apply { isShowing = true } }

    /**
     * Null without arguments or without the key.
     */
    fun getRegistrationSid(): String? = arguments?.getString("registration_sid")
}
