/*
 * Resolves the SubscriptionCommonViewModel through Koin when invoked and keeps it in the
 * activity's ViewModelStore, so each call in the activity's lifetime gets the same instance.
 * Extras come from the optional producer, falling back to the activity's default creation extras.
 * Resolution uses the activity's Koin scope and forwards the qualifier and parameters.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.renlenex.subscription.gold

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.renlenex.subscription.viewmodel.SubscriptionCommonViewModel
import kotlin.jvm.functions.Function0
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class SubscriptionCommonViewModelProvider(
    private val componentActivity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<SubscriptionCommonViewModel> {

    override fun invoke(): SubscriptionCommonViewModel {
        // This read fails before the activity is attached to its application, so the provider must
        // be invoked no earlier than onCreate.
        val viewModelStore = componentActivity.viewModelStore
        // When no producer is given, the activity's defaults apply.
        val extras = extrasProducer?.invoke() ?: componentActivity.defaultViewModelCreationExtras
        val scope = componentActivity.getKoinScope()
        return resolveViewModel(
            SubscriptionCommonViewModel::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            scope,
            parameters
        )
    }
}
