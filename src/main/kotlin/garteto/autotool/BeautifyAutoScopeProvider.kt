package garteto.autotool

import org.koin.core.Koin
import org.koin.core.context.GlobalContext

/** The Koin that the online tools resolve their parts from. */
class BeautifyAutoScopeProvider {
    /**
     * Read from the global context on every call, so Koin must already be started.
     */
    fun koin(): Koin = GlobalContext.get()
}
