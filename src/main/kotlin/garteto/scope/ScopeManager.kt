package garteto.scope

import org.koin.core.context.GlobalContext

/** Closes a Koin scope by its id, when it is open. */
object ScopeManager {
    fun clear(scopeId: String) {
        // Does nothing when Koin is not started or no scope has this id.
        GlobalContext.getOrNull()?.getScopeOrNull(scopeId)?.close()
    }
}
