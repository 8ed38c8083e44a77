@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package garteto.di

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.scope.Scope

/** The Koin scope of a component (Koin's getKoinScope), under the name that the files call. */
object KoinScopeProvider {
    /**
     * This uses Koin's internal API, which the file-wide opt-in at the top allows.
     */
    fun getScope(component: ComponentCallbacks): Scope = component.getKoinScope()
}
