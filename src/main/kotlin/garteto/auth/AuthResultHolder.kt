package garteto.auth

import kotlinx.coroutines.CompletableDeferred

/** Holds the signal that a sign-in step completes; a fresh one is set for each wait. */
interface AuthResultHolder {
    /**
     * A completed deferred stays completed, so each wait needs a new one.
     */
    var resultSignal: CompletableDeferred<Boolean>
}
