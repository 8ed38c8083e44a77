package com.renlenex.social.auth.google

import androidx.fragment.app.Fragment
import garteto.auth.AuthResultHolder
import kotlinx.coroutines.CompletableDeferred

/** The Google sign-in step: [resultSignal] completes when Google's sign-in task has finished. */
class GoogleAuthFragment : Fragment(), AuthResultHolder {
    override var resultSignal = CompletableDeferred<Boolean>()
}
