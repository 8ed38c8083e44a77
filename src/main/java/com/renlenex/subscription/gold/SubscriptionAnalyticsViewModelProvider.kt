/*
 * When invoked, gets a SubscriptionAnalyticsViewModel through Koin and stores it in the activity's
 * ViewModelStore, so later calls in the same store return the stored instance. Creation extras
 * come from the optional producer or else the activity's defaults. The lookup uses the activity's
 * Koin scope with the optional qualifier and parameters.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.renlenex.subscription.gold

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.renlenex.subscription.viewmodel.SubscriptionAnalyticsViewModel
import kotlin.jvm.functions.Function0
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class SubscriptionAnalyticsViewModelProvider(
    private val componentActivity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<SubscriptionAnalyticsViewModel> {

    override fun invoke(): SubscriptionAnalyticsViewModel {
        // Reading viewModelStore throws if the activity is not yet attached to its application, so
        // invoke must not run before onCreate.
        val viewModelStore = componentActivity.viewModelStore
        // The producer runs on every invoke, and its result is used only when it is non-null.
        val extras = extrasProducer?.invoke() ?: componentActivity.defaultViewModelCreationExtras
        val scope = componentActivity.getKoinScope()
        return resolveViewModel(
            SubscriptionAnalyticsViewModel::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            scope,
            parameters
        )
    }
}
