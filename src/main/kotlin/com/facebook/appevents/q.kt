package com.facebook.appevents

/** Own runnable that shares this name. Case 3: run once the shop's owned resources are loaded, it logs that. */
class q(private val type: Int) : Runnable {
    /**
     * Only logs; type does not change what it does.
     */
    override fun run() = com.renlenex.logger.PALog.d("shop_service", "owned resources loaded")
}
