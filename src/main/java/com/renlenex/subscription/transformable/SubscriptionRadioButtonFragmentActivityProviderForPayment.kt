/*
 * Returns the fragment's FragmentActivity when invoked; a detached fragment makes requireActivity
 * throw IllegalStateException instead.
 */
package com.renlenex.subscription.transformable

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class SubscriptionRadioButtonFragmentActivityProviderForPayment(private val fragment: Fragment) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}
