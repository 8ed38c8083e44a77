package com.renlenex.subscription

import com.renlenex.logger.PALog

/** Runs a server call; a failed call (no network, an error status, a bad answer) gives null. */
suspend fun <T> safeCall(call: suspend () -> T): T? = try {
    call()
} catch (e: kotlinx.coroutines.CancellationException) {
    // Cancellation is rethrown so that a cancelled coroutine stops instead of carrying on with
    // null.
    throw e
} catch (e: Exception) {
    PALog.e("SubscriptionApi", "call failed", e)
    null
}
