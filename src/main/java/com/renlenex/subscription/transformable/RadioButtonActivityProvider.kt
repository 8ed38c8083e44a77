/*
 * Gives the fragment's host activity on each call; requireActivity throws if the fragment is not
 * attached at that moment.
 */
package com.renlenex.subscription.transformable

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.functions.Function0

class RadioButtonActivityProvider(private val fragment: Fragment) : Function0<FragmentActivity> {
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}
