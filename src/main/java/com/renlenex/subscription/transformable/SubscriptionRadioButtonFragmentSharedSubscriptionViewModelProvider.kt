package com.renlenex.subscription.transformable

import androidx.fragment.app.Fragment
import com.renlenex.subscription.SharedSubscriptionViewModel
import garteto.b2.v
import garteto.b2.z
import org.koin.core.parameter.ParametersHolder

/**
 * Lazily resolves SharedSubscriptionViewModel from the store of the given owner, so the instance's
 * scope follows whichever owner is passed in.
 */
class SubscriptionRadioButtonFragmentSharedSubscriptionViewModelProvider(private val fragment: Fragment, private val qualifier: garteto.Rd0.a?, private val owner: () -> z, private val extrasProducer: (() -> garteto.c2.a)?, private val parameters: (() -> ParametersHolder)?) : () -> v {
    override fun invoke(): v = garteto.Hd0.a.a(SharedSubscriptionViewModel::class, owner().viewModelStore, null, extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras, qualifier, garteto.Cd0.a.a(fragment), parameters)
}
