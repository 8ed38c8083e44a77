package com.renlenex.subscription.unlock

/** The tiers offer's unlock toggle: on with its label, or off. */
sealed class UnlockState {
    /**
     * Only the enabled state carries a label; Disabled is one shared instance.
     */
    class Enabled(val label: String) : UnlockState()

    object Disabled : UnlockState()
}
