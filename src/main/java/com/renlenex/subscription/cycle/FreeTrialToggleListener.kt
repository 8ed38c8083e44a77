/*
 * Listens for a Boolean change and, when it turns false, shows the fragment's free-trial toggle,
 * binds it to the given toggle data, stores that data's enabled flag in the toggle state, and
 * wires a check listener back to the fragment.
 */
package com.renlenex.subscription.cycle

import android.view.View
import com.renlenex.subscription.SubscriptionFreeTrialToggle
import com.renlenex.subscription.viewcomponent.SubscriptionToggleViewModified
import garteto.lifecycle.Observer

class FreeTrialToggleListener(
    private val fragment: SubscriptionOfferCycleFragment,
    private val freeTrialToggle: SubscriptionFreeTrialToggle
) : Observer {
    override fun onValueChanged(value: Any?) {
        // Only false does anything, and the value must be a non-null Boolean or the cast fails.
        if (!(value as Boolean)) {
            val toggle: SubscriptionToggleViewModified? = fragment.viewBinding.toggle
            val data = freeTrialToggle
            fragment.viewBinding.toggleState.updateFreeTrialState(data.enabled)
            toggle?.apply {
                visibility = View.VISIBLE
                bind(data)
                setOnCheckedChangeListener(SubscriptionOfferCycleFragmentInitToggleListener(fragment))
            }
        }
    }
}
