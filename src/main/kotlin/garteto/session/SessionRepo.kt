package garteto.session

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/** Runs work on the picture session one piece at a time, on the given context, else on the caller's. */
open class SessionRepo {
    private val mutex = Mutex()

    /**
     * The mutex is held across withContext, so one repo's blocks never overlap; calling execute
     * from inside a block waits forever.
     */
    suspend fun <T> execute(context: CoroutineContext?, block: suspend () -> T): T =
        mutex.withLock { withContext(context ?: EmptyCoroutineContext) { block() } }
}
