package com.renlenex.studio.verification

/** Run once the user's account is verified. */
fun interface VerificationCallback {
    /**
     * Not an operator, so callers write invoke() in full.
     */
    fun invoke()
}
