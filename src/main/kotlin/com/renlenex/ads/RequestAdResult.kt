package com.renlenex.ads

/** The outcome of asking the ad service for an ad. */
sealed class RequestAdResult {
    class Success(val adData: AdData) : RequestAdResult()
    class Error(val exception: Exception) : RequestAdResult()
    /**
     * An answer with no ad, apart from Error, so callers can tell an empty result from a failure.
     */
    object NoAd : RequestAdResult()
}

/** A loaded ad: what it shows. */
open class AdData(val title: String)

/** A native ad of the ad service, with the [unit] that its clicks and impressions are reported to. */
class UnitNative(title: String, val unit: NativeAdUnit) : AdData(title)

/** The ad service's side of a native ad. */
interface NativeAdUnit {
    fun handleClick()
    fun handleImpression()
}
