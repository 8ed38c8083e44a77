package com.renlenex.studio.verification

/** The action that waits on the user's verification. */
fun interface VerificationAction {
    /**
     * As an operator, it lets callers run the action as action().
     */
    operator fun invoke()
}
