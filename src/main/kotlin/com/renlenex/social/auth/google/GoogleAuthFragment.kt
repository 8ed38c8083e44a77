package com.renlenex.social.auth.google

import androidx.fragment.app.Fragment
import garteto.auth.AuthResultHolder
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job

/**
 * The Google sign-in step: [resultSignal] completes when Google's sign-in task has finished; its sign-out waits on
 * [signOutContinuation], under [signOutJob].
 */
class GoogleAuthFragment : Fragment(), AuthResultHolder {
    /**
     * A deferred completes only once; a new sign-in needs a fresh one assigned here.
     */
    override var resultSignal = CompletableDeferred<Boolean>()

    /** The sign-out's outcome: done, or failed with an error. */
    class SignOutContinuation {
        val result = CompletableDeferred<Unit>()

        fun resumeWithError(error: Exception) {
            // Whoever awaits result gets this error thrown.
            result.completeExceptionally(error)
        }
    }

    var signOutContinuation = SignOutContinuation()
    var signOutJob: Job = Job()
}
