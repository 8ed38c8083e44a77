package com.facebook.appevents

import com.renlenex.logger.PALog

/** Own helper parked here: logs the four parts under [tag], joined. */
object p {
    @JvmStatic
    fun r(first: String, second: Any?, third: String, fourth: Any?, tag: String) = PALog.d(tag, "$first$second$third$fourth")
}
