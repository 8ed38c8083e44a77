package com.renlenex.subscription.transformable

import androidx.fragment.app.DialogFragment

/** The dialog of an offer's entry point, over the half-screen offer. */
class SubscriptionHalfScreenEntryPointDialog : DialogFragment() {
    companion object {
        /**
         * The same text as the class's simple name.
         */
        const val TAG = "SubscriptionHalfScreenEntryPointDialog"
    }
}
