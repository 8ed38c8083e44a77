package garteto.common

import android.content.Context
import org.koin.core.context.GlobalContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

/** Koin scopes of the beautify tools, one per tool scope id, living while the editor runs. */
object ToolScopes {
    /**
     * The module below declares its scope under this name, and [open] creates scopes under it, so
     * both must match.
     */
    const val TOOL_SCOPE = "beautify_tool_scope"

    /** Declares the tool scope. */
    val defaultModules: List<Module> = listOf(module { scope(named(TOOL_SCOPE)) {} })

    /**
     * An existing scope for [scopeId] is returned as it is. [modules] are loaded on every call.
     */
    fun open(context: Context?, scopeId: String, modules: List<Module>): Scope {
        // Koin must be started first; GlobalContext.get() throws otherwise.
        val koin = GlobalContext.get()
        koin.loadModules(modules)
        return koin.getOrCreateScope(scopeId, named(TOOL_SCOPE))
    }
}
