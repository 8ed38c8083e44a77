package garteto.fragmentcallbacks

import com.renlenex.subscription.unlock.SubscriptionOfferUnlockFragment

/** A screen's answer to its [receiver]; [case] picks what it does. Case 16: the unlock offer's paywall result. */
open class FragmentCallback(private val receiver: Any?, private val case: Int) {
    open fun invoke(result: Any?) {
        when (case) {
            // Throws on a wrong receiver or a non-Boolean result. Other cases do nothing.
            16 -> (receiver as SubscriptionOfferUnlockFragment).onPaywallResult(result as Boolean)
        }
    }
}
