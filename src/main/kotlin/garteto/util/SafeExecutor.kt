package garteto.util

import com.renlenex.logger.PALog

object SafeExecutor {
    /** Runs [block]; a failure in it is logged under [key] instead of crashing the app. */
    fun execute(key: String, block: () -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            PALog.e(key, e)
        }
    }
}
