package com.renlenex.userProjects.internal.contentItemPreview

import garteto.injection.PreviewDependency
import org.koin.core.parameter.ParametersHolder

class InjectProducer(
    val koinComponent: garteto.Kd0.a,
    val qualifier: garteto.Rd0.a?,
    val parameters: (() -> ParametersHolder)?
) : Function0<Any> {

    override fun invoke(): Any {
        // A component with its own scope resolves from it, any other from the root scope
        val scope = when (koinComponent) {
            is garteto.Kd0.b -> koinComponent.w()
            else -> koinComponent.koin.a_4.d
        }
        // The scope is chosen on every call, and the qualifier and parameters are passed through
        // unchanged.
        return scope.b(parameters, qualifier, PreviewDependency::class)
    }

}
