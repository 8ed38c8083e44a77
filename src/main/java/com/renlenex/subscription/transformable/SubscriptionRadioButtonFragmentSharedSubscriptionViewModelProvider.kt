/*
 * Creates or retrieves the shared SubscriptionViewModel through Koin each time it is invoked,
 * taking the ViewModelStore from owner, extras from the producer or else the fragment's defaults,
 * and the fragment's Koin scope plus qualifier and parameters, without a key.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.renlenex.subscription.transformable

import androidx.fragment.app.Fragment
import com.renlenex.subscription.SubscriptionViewModel as SharedSubscriptionViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersHolder

class SubscriptionRadioButtonFragmentSharedSubscriptionViewModelProvider(private val fragment: Fragment, private val qualifier: Qualifier?, private val owner: () -> ViewModelStoreOwner, private val extrasProducer: (() -> CreationExtras)?, private val parameters: (() -> ParametersHolder)?) : () -> ViewModel {
    /**
     * The owner decides the store, so the same owner yields the same stored instance of this type.
     */
    override fun invoke(): ViewModel = resolveViewModel(SharedSubscriptionViewModel::class, owner().viewModelStore, null, extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras, qualifier, fragment.getKoinScope(), parameters)
}
