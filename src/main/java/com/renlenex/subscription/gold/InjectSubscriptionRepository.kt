/*
 * When invoked, looks up the subscription repository in Koin so it can be injected lazily. The
 * lookup runs against the component's own scope when it has one, otherwise against the root scope
 * of its Koin instance. The optional qualifier and parameter producer are forwarded as given.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.renlenex.subscription.gold

import kotlin.jvm.functions.Function0
import garteto.subscriptionrepo.SubscriptionRepo as SubscriptionRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class InjectSubscriptionRepository(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<Any> {

    // Resolves from the component's own scope when it has one, else from the root scope.
    override fun invoke(): Any =
        when (koinComponent) {
            is KoinScopeComponent -> {
                // Definitions scoped to this component are visible here, but not from the
                // root-scope branch below.
                koinComponent.scope
            }
            else -> {
                koinComponent.getKoin().scopeRegistry.rootScope
            }
        }.get(
            clazz = SubscriptionRepository::class,
            qualifier = qualifier,
            parameters = parameters,
        )
}
