package com.facebook.appevents

import garteto.preferences.Preferences

/** Own helpers that share this name. Case 3: run once the shop's owned resources are loaded, it logs that. */
class q(private val type: Int) : Runnable {
    override fun run() = com.renlenex.logger.PALog.d("shop_service", "owned resources loaded")

    companion object {
        /** The int stored under [key] in [preferences], or [default]. */
        @JvmStatic
        fun m(default: Int, preferences: Preferences, key: String): Int = preferences.get(key, default)

        /** Logs the three parts under [tag], joined. */
        @JvmStatic
        fun x(first: String, second: Any?, third: String, tag: String) = com.renlenex.logger.PALog.d(tag, "$first$second$third")
    }
}
