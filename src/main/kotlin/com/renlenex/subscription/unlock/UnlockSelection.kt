package com.renlenex.subscription.unlock

/** What the user picked on an unlock (tiers) offer. */
object UnlockSelection {
    /** The picked plan and the state of the pro toggle at that moment. */
    data class UnlockEvent(val packageId: String, val toggleState: Boolean)
}
