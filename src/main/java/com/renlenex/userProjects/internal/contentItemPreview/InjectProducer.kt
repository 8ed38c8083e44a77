/*
 * Resolves a PreviewDependency from Koin each time it is invoked; the result is typed as Any, so
 * callers must cast it.
 */
package com.renlenex.userProjects.internal.contentItemPreview

import garteto.injection.PreviewDependency
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectProducer(
    val koinComponent: org.koin.core.component.KoinComponent,
    val qualifier: Qualifier?,
    val parameters: (() -> ParametersHolder)?
) : Function0<Any> {

    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    override fun invoke(): Any {
        // A component with its own scope resolves from it, any other from the root scope
        val scope = when (koinComponent) {
            is org.koin.core.component.KoinScopeComponent -> koinComponent.scope
            else -> koinComponent.getKoin().scopeRegistry.rootScope
        }
        // The qualifier and parameters pass through unchanged, and a missing definition makes get
        // throw.
        return scope.get(PreviewDependency::class, qualifier, parameters)
    }

}
