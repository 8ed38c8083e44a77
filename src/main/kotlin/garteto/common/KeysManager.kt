package garteto.common

import android.content.Context
import garteto.registry.ScopeRegistry

/** Opens a tool's Koin scope under a fixed id, so the tool's screens and view models share it until it is closed. */
object KeysManager {
    /** The scope may be opened again by another screen of the same tool. */
    const val SCOPE_MULTIPLE = 1

    /**
     * An id already in the registry keeps its open scope, so another screen of the tool reuses it.
     */
    fun setScopeId(context: Context?, scopeId: String, mode: Int) {
        ScopeRegistry.scopes.getOrPut(scopeId) { ToolScopes.open(context, scopeId, ToolScopes.defaultModules) }
    }
}
