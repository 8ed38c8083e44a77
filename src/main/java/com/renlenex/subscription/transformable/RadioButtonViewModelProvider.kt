package com.renlenex.subscription.transformable

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import garteto.koinqualifier.Qualifier
import garteto.koinscope.KoinScopeProvider
import garteto.koinviewmodel.KoinViewModelResolver
import garteto.lifecycle.ViewModelStoreOwner
import garteto.viewmodel.CreationExtras
import org.koin.core.parameter.ParametersHolder

/**
 * Resolves a SubscriptionRadioButtonViewModel through Koin using the fragment's scope.
 */
class RadioButtonViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<CreationExtras>?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<SubscriptionRadioButtonViewModel> {
    override fun invoke(): SubscriptionRadioButtonViewModel {
        return KoinViewModelResolver.resolveViewModel(
            SubscriptionRadioButtonViewModel::class,
            ownerProducer.invoke().viewModelStore,
            null,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            KoinScopeProvider.getScope(fragment),
            parameters
        )
    }
}
