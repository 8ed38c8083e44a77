/*
 * Resolves a SubscriptionUpgradeLauncher from Koin when invoked rather than at construction,
 * through the Koin scope attached to the supplied component callbacks object.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.renlenex.userProjects.internal.files

import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoinScope
import garteto.subscription.SubscriptionUpgradeLauncher
import org.koin.core.parameter.ParametersHolder

public class UserFilesInjectSubscriptionUpgradeLauncher(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,

    ) : () -> SubscriptionUpgradeLauncher {

    override fun invoke(): SubscriptionUpgradeLauncher {
        // Passing a null parameters lambda means Koin builds the launcher without extra injected
        // arguments beyond its own definition.
        return thisInject.getKoinScope().get<SubscriptionUpgradeLauncher>(this.qualifier, this.parameters)
    }
}
