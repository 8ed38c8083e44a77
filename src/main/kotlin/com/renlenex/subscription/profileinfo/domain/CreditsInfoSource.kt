package com.renlenex.subscription.profileinfo.domain

import garteto.credits.StandInCreditsService
import garteto.subscription.CreditsInfo
import org.koin.java.KoinJavaComponent

/** The user's credit balance from the credits service; the action is the profile's own. */
internal fun getCreditsInfo(): CreditsInfo? {
    // Null when Koin has no credits service registered or the service reports no balance.
    val balance = KoinJavaComponent.getKoin().getOrNull<StandInCreditsService>()?.balance() ?: return null
    return CreditsInfo(balance, "$balance credits left", "")
}
