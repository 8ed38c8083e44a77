package com.facebook.appevents

import garteto.preferences.Preferences

/** Own helpers that share this name. */
object q {
    /** The int stored under [key] in [preferences], or [default]. */
    @JvmStatic
    fun m(default: Int, preferences: Preferences, key: String): Int = preferences.get(key, default)

    /** Logs the three parts under [tag], joined. */
    @JvmStatic
    fun x(first: String, second: Any?, third: String, tag: String) = com.renlenex.logger.PALog.d(tag, "$first$second$third")
}
