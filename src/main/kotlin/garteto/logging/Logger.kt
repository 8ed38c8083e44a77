package garteto.logging

import android.util.Log

/** Logs errors that the app goes on from. */
object Logger {
    @JvmStatic
    fun logException(e: Throwable) {
        // Logged at error level, with the stack trace, under one fixed tag.
        Log.e("Logger", e.message, e)
    }
}
