package com.renlenex.studio.ads

/** Reads the partner ("PA") scopes that the subscription server grants a user. */
object SubscriptionPaUserGrantedDescrypter {
    /** The scope that gives a partner user the subscription's content. */
    const val SUBSCRIPTION_SCOPE = "pa_subscription"

    /**
     * A null list grants nothing. Surrounding spaces are ignored, but case is not.
     */
    fun digestGranted(scopes: List<String>?): Boolean = scopes.orEmpty().any { it.trim() == SUBSCRIPTION_SCOPE }
}
