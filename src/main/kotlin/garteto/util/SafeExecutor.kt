package garteto.util

import com.renlenex.logger.PALog

object SafeExecutor {
    /** [block] on [value]: null when there is no value or the block failed (logged under the block's class). */
    fun <T, R> runWith(value: T?, block: (T) -> R): R? {
        // A null value skips the block, so null means either no value or a failure.
        value ?: return null
        // Only Exceptions are caught; Errors still propagate.
        return try {
            block(value)
        } catch (e: Exception) {
            PALog.e(block.javaClass.simpleName, e)
            null
        }
    }

    /** Runs [block]; a failure in it is logged under [key] instead of crashing the app. */
    fun execute(key: String, block: () -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            PALog.e(key, e)
        }
    }
}
