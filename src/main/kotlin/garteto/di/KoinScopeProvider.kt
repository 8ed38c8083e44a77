package garteto.di

import android.content.ComponentCallbacks
import garteto.scope.getKoinScope
import org.koin.core.scope.Scope

/** The Koin scope of a component (garteto.scope.getKoinScope), under the name that the files call. */
object KoinScopeProvider {
    fun getScope(component: ComponentCallbacks): Scope = component.getKoinScope()
}
