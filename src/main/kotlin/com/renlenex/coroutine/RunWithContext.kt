package com.renlenex.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs [block] off the main thread, on the IO dispatcher. */
suspend fun <T> runWithContext(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.IO, block)
