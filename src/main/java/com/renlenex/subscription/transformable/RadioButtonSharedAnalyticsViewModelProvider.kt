package com.renlenex.subscription.transformable

import androidx.fragment.app.Fragment
import com.renlenex.subscription.viewmodel.SubscriptionAnalyticsViewModel
import kotlin.jvm.functions.Function0
import garteto.koinqualifier.Qualifier
import garteto.koinscope.KoinScopeProvider
import garteto.koinviewmodel.KoinViewModelResolver
import garteto.lifecycle.ViewModelStoreOwner
import garteto.viewmodel.CreationExtras
import org.koin.core.parameter.ParametersHolder

/**
 * Resolves the view model from the store of whichever owner the producer returns, so sharing
 * depends on that owner.
 */
class RadioButtonSharedAnalyticsViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<CreationExtras>?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<SubscriptionAnalyticsViewModel> {
    override fun invoke(): SubscriptionAnalyticsViewModel {
        return KoinViewModelResolver.resolveViewModel(
            SubscriptionAnalyticsViewModel::class,
            owner.invoke().viewModelStore,
            null,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            KoinScopeProvider.getScope(fragment),
            parameters
        )
    }
}
