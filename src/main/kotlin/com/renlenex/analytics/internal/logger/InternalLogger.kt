/*
 * Writes the SDK's log lines to Logcat under the tag "Analytics", with each Level mapped to a
 * Logcat priority.
 */
package com.renlenex.analytics.internal.logger

import android.util.Log
import garteto.Vk.LogMessage

/** The analytics SDK's own log; its companion writes to Logcat. */
interface InternalLogger {
    enum class Level(val priority: Int) { DEBUG(Log.DEBUG), INFO(Log.INFO), WARNING(Log.WARN), ERROR(Log.ERROR) }

    fun log(level: Level, message: LogMessage, throwable: Throwable?)

    companion object : InternalLogger {
        override fun log(level: Level, message: LogMessage, throwable: Throwable?) {
            // A null throwable adds nothing; otherwise its stack trace follows the message on a
            // new line.
            Log.println(level.priority, "Analytics", message.toString() + (throwable?.let { "\n" + Log.getStackTraceString(it) } ?: ""))
        }
    }
}
