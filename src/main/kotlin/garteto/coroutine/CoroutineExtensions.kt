package garteto.coroutine

import com.renlenex.logger.PALog
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Runs [block] on the IO dispatcher; a failure is logged, not thrown. */
fun CoroutineScope.launchIOSafe(block: suspend CoroutineScope.() -> Unit): Job = launch(Dispatchers.IO) {
    try {
        block()
    } catch (e: CancellationException) {
        // Cancellation is rethrown, so the job still stops with its scope.
        throw e
    } catch (e: Exception) {
        // Only Exceptions are logged; Errors still propagate.
        PALog.e("launchIOSafe", "background work failed", e)
    }
}
