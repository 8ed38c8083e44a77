// Stand-ins for the ironSource controller's helpers (the ironSource SDK is not served under these names): error
// reporting to the log, the MD5 hex hash, the main-thread poster, the ad instance, ad types and formats, and the
// ad listeners.
package com.ironsource

import android.os.Handler
import android.os.Looper
import android.util.Log
import java.security.MessageDigest
import java.util.concurrent.Executor

class ErrorReporter private constructor() {
    fun report(e: Throwable) {
        Log.e("IronSource", "reported", e)
    }

    companion object {
        private val instance = ErrorReporter()

        @JvmStatic
        fun getInstance() = instance
    }
}

object HashUtils {
    /** The MD5 digest of [message]'s UTF-8 bytes, as lowercase hex. */
    @JvmStatic
    fun hash(message: String): String =
        MessageDigest.getInstance("MD5").digest(message.toByteArray()).joinToString("") { "%02x".format(it) }
}

/** Runs actions on the main thread. */
class ThreadHelper {
    fun post(action: Runnable) {
        mainExecutor.execute(action)
    }

    companion object {
        @JvmField
        val mainExecutor = Executor { Handler(Looper.getMainLooper()).post(it) }
    }
}

class AdInstance(val adId: String)

object AdTypes {
    enum class Type { Native }

    enum class Format { Banner, Interstitial, RewardedVideo }
}

class ResultInfo

interface BannerListener {
    fun onBannerLoaded(adId: String?, demandSourceName: String)

    fun onBannerLoadFailed(format: AdTypes.Format, adId: String, demandSourceName: String)
}

interface InterstitialListener {
    fun onInterstitialLoaded(adId: String, demandSourceName: String)

    fun onInterstitialLoadFailed(format: AdTypes.Format, adId: String, demandSourceName: String)

    fun onInterstitialShowFailed(adId: String, demandSourceName: String)
}

interface RewardedVideoListener {
    fun onRewardedVideoLoadFailed(format: AdTypes.Format, adId: String, demandSourceName: String)

    fun onRewardedVideoShowFailed(adId: String, demandSourceName: String)
}
