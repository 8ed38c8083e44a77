/*
 * Launches a state action on the fragment's view, then refreshes the premium badge from the view
 * model's badge state; the flag must be non-null here.
 */
package com.ixmebex.studio.impl.auto

import garteto.coroutines.CoroutineLauncher

class AutoToolStateCallback(private val fragment: AutoToolFragment) : Function1<Boolean?, Unit> {
    override fun invoke(canUseBadge: Boolean?) {
        CoroutineLauncher.launchOnView(fragment, AutoToolStateAction(fragment, canUseBadge))
        fragment.updatePremiumBadge(fragment.provideViewModel().premiumBadgeProvider.badgeState(), canUseBadge!!)
    }
}
