package com.renlenex.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/** Runs [block] in a child scope of the caller's coroutine and returns its result. */
suspend fun <T> runInCoroutineScope(block: suspend CoroutineScope.() -> T): T = coroutineScope(block)
