package garteto.scope

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

/** The component's own Koin scope if it has one, else the root scope. */
@OptIn(KoinInternalApi::class)
fun ComponentCallbacks.getKoinScope(): Scope =
    (this as? AndroidScopeComponent)?.scope ?: getKoin().scopeRegistry.rootScope
