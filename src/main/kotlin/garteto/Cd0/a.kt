package garteto.Cd0

import android.content.ComponentCallbacks
import garteto.scope.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/** The Koin scope of a component (garteto.scope.getKoinScope), under the name that the files' lookups call. */
object a {
    fun a(component: ComponentCallbacks): KoinScope = KoinScope(component.getKoinScope())
}

/** A Koin scope with the lookup in the argument order of the files' injectors. */
class KoinScope(val scope: Scope) {
    fun b(parameters: kotlin.jvm.functions.Function0<ParametersHolder>?, qualifier: Qualifier?, clazz: KClass<*>): Any =
        scope.get(clazz, qualifier, parameters?.let { p -> { p.invoke() } })
}
