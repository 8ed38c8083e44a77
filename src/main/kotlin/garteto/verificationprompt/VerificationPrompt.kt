package garteto.verificationprompt

import androidx.fragment.app.DialogFragment

/** The dialog that asks the user to verify before an action goes on. */
open class VerificationPrompt : DialogFragment() {
    /**
     * It has a single method, so a lambda can serve as the callback.
     */
    fun interface Callback {
        fun onVerified(s: String)
    }
}
