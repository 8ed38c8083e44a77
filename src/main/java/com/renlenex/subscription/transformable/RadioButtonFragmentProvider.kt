/*
 * Wraps a fragment as a no-argument function that returns that same fragment on every call.
 */
package com.renlenex.subscription.transformable

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class RadioButtonFragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
