/*
 * Resolves SubscriptionAnalyticsViewModel through Koin when invoked. It uses the view model store
 * of whichever owner the producer returns, so fragments that pass the same owner share one
 * instance. Creation extras come from the optional producer, or else the fragment's defaults, and
 * the scope is the fragment's Koin scope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.renlenex.subscription.transformable

import androidx.fragment.app.Fragment
import com.renlenex.subscription.viewmodel.SubscriptionAnalyticsViewModel

import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.parameter.ParametersHolder

class RadioButtonSharedAnalyticsViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<CreationExtras>?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<SubscriptionAnalyticsViewModel> {
    /**
     * The owner, extras and parameters are read at call time, not at construction, so each call
     * sees the owner current then.
     */
    override fun invoke(): SubscriptionAnalyticsViewModel {
        return resolveViewModel(
            SubscriptionAnalyticsViewModel::class,
            owner.invoke().viewModelStore,
            null,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
    }
}
