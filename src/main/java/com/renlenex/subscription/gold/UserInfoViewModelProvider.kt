/*
 * Resolves a UserInfoViewModel through Koin when invoked and keeps it in the activity's
 * ViewModelStore, so repeated calls share one instance for the store's lifetime. Extras come from
 * the optional producer or else the activity's defaults. The activity's Koin scope, the qualifier
 * and the parameters drive the lookup.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.renlenex.subscription.gold

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import garteto.userinfo.UserInfoViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class UserInfoViewModelProvider(
    private val componentActivity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<UserInfoViewModel> {

    override fun invoke(): UserInfoViewModel {
        // Accessing the store before the activity is attached to its application throws, so invoke
        // must wait until onCreate.
        val viewModelStore = componentActivity.viewModelStore
        val extras = extrasProducer?.invoke() ?: componentActivity.defaultViewModelCreationExtras
        val scope = componentActivity.getKoinScope()
        return resolveViewModel(
            UserInfoViewModel::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            scope,
            parameters
        )
    }
}
