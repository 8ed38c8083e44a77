package com.renlenex.subscription.transformable

import androidx.fragment.app.Fragment
import com.renlenex.subscription.RadioButtonViewModel
import garteto.b2.v
import garteto.b2.z
import org.koin.core.parameter.ParametersHolder

/**
 * Lazily resolves RadioButtonViewModel from the owner's store; caller extras take precedence over
 * the fragment's default creation extras.
 */
class SubscriptionRadioButtonFragmentRadioButtonViewModelProvider(private val fragment: Fragment, private val qualifier: garteto.Rd0.a?, private val owner: () -> z, private val extrasProducer: (() -> garteto.c2.a)?, private val parameters: (() -> ParametersHolder)?) : () -> v {
    override fun invoke(): v = garteto.Hd0.a.a(RadioButtonViewModel::class, owner().viewModelStore, null, extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras, qualifier, garteto.Cd0.a.a(fragment), parameters)
}
