package garteto.registry

import java.util.concurrent.ConcurrentHashMap
import org.koin.core.scope.Scope

/** The open screens' Koin scopes, by scope id. */
object ScopeRegistry {
    val scopes: MutableMap<String, Scope> = ConcurrentHashMap()

    fun closeScope(scopeId: String) {
        // Removing first means only one caller gets the scope to close; an unknown id does
        // nothing.
        scopes.remove(scopeId)?.close()
    }
}
