/*
 * Resolves SubscriptionRadioButtonViewModel through Koin when invoked, using the store of the
 * owner the producer yields. The qualifier and parameters are passed through. Creation extras
 * default to the fragment's own when no producer is given.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.renlenex.subscription.transformable

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersHolder

class RadioButtonViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<CreationExtras>?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<SubscriptionRadioButtonViewModel> {
    /**
     * The owner producer runs on every invocation, so the owner must be available whenever this is
     * called.
     */
    override fun invoke(): SubscriptionRadioButtonViewModel {
        return resolveViewModel(
            SubscriptionRadioButtonViewModel::class,
            ownerProducer.invoke().viewModelStore,
            null,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
    }
}
