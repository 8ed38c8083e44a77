/*
 * Sends Koin's log output to Android's Log under one tag, mapping each Koin level to the matching
 * log priority.
 */
package garteto.Ed0

import android.util.Log
import org.koin.core.logger.Logger
import org.koin.core.logger.Level

class AndroidKoinLogger : Logger {
    constructor(level: Level) : super(level)

    override fun display(level: Level, msg: String) {
        // Any level not listed here falls through to error priority, so it is still logged rather
        // than dropped.
        when (level) {
            Level.DEBUG -> Log.d(KOIN_TAG, msg)
            Level.INFO -> Log.i(KOIN_TAG, msg)
            Level.WARNING -> Log.w(KOIN_TAG, msg)
            Level.ERROR -> Log.e(KOIN_TAG, msg)
            else -> Log.e(KOIN_TAG , msg)
        }
    }

    companion object {
        private const val KOIN_TAG = "[Koin]"
    }
}
