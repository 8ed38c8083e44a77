package com.renlenex.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/** Runs [block] on the IO dispatcher. */
suspend fun <T> withIoContext(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.IO, block)

/** Runs [block] on the default (computation) dispatcher. */
suspend fun <T> withDefaultContext(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.Default, block)

/** Runs [block] in a child scope of the caller's coroutine. */
suspend fun <T> runInCoroutine(block: suspend CoroutineScope.() -> T): T = coroutineScope(block)
