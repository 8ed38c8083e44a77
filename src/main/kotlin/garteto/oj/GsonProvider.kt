package garteto.oj

import com.google.gson.Gson
import com.renlenex.analytics.internal.logger.InternalLogger

/** The analytics SDK's Gson. */
object GsonProvider {
    /**
     * One Gson with default settings, shared by every caller.
     */
    val gson: Gson = Gson()
}

/** Holds the logger that the SDK's models log through. */
class InternalLoggerWrapper(val internalLogger: InternalLogger)
