/*
 * Resolves a RadioButtonViewModel via Koin when invoked: the owner supplies the ViewModelStore,
 * the extras producer overrides the fragment's default creation extras if present, and the
 * fragment's Koin scope, qualifier and parameters complete the request, with no key.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.renlenex.subscription.transformable

import androidx.fragment.app.Fragment
import com.renlenex.subscription.RadioButtonViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersHolder

class SubscriptionRadioButtonFragmentRadioButtonViewModelProvider(private val fragment: Fragment, private val qualifier: Qualifier?, private val owner: () -> ViewModelStoreOwner, private val extrasProducer: (() -> CreationExtras)?, private val parameters: (() -> ParametersHolder)?) : () -> ViewModel {
    /**
     * Extras are produced fresh on each call; a null producer falls back to the fragment's
     * defaults.
     */
    override fun invoke(): ViewModel = resolveViewModel(RadioButtonViewModel::class, owner().viewModelStore, null, extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras, qualifier, fragment.getKoinScope(), parameters)
}
