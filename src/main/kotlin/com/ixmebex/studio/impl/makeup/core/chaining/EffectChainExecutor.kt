package com.ixmebex.studio.impl.makeup.core.chaining

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.withContext

/** Runs the work that builds or rewires a chain, on the given context, else on the caller's. */
class EffectChainExecutor {
    /**
     * A null context adds nothing, so block runs on the caller's own context.
     */
    suspend fun <T> execute(context: CoroutineContext?, block: suspend () -> T): T = withContext(context ?: EmptyCoroutineContext) { block() }

    suspend fun update(context: CoroutineContext?, block: suspend () -> Unit) = execute(context, block)
}
