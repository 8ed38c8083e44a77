package garteto.Nz

import garteto.session.SessionRepo
import kotlin.coroutines.CoroutineContext

/** The editor's main picture session: work on it runs one piece at a time; what it gives, else Unit, comes back. */
class MainSessionRepo : SessionRepo() {
    /**
     * A null result from the block becomes Unit, so the caller always gets a non-null value.
     */
    suspend fun runSession(context: CoroutineContext?, block: suspend () -> Any?): Any = execute(context, block) ?: Unit
}
