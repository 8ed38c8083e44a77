package garteto.transportlog

import android.util.Log

/** The upload's log, under tags of the transport runtime. */
object TransportLogging {
    @JvmStatic
    fun tag(name: String): String = "TransportRuntime.$name"

    @JvmStatic
    fun error(name: String, message: String, error: Throwable) {
        val tag = tag(name)
        // Checked first, so nothing is written when the tag's level is off.
        if (Log.isLoggable(tag, Log.ERROR)) Log.e(tag, message, error)
    }

    /** Logs [format] with [arg] at debug level. */
    @JvmStatic
    fun debug(arg: Any?, name: String, format: String) {
        val tag = tag(name)
        // String.format runs only when debug is loggable, which spares the formatting otherwise.
        if (Log.isLoggable(tag, Log.DEBUG)) Log.d(tag, String.format(format, arg))
    }
}
