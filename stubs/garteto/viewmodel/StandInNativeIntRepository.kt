// Stand-in for the ad service's native interstitials (the ad SDK is not rebuilt): each load gives one plain ad,
// which counts the impressions and clicks reported to it.
package garteto.viewmodel

import com.renlenex.ads.NativeAdUnit
import com.renlenex.ads.RequestAdResult
import com.renlenex.ads.UnitNative

class StandInNativeIntRepository : NativeIntRepository {
    class AdUnit : NativeAdUnit {
        var impressions = 0
            private set
        var clicks = 0
            private set

        override fun handleClick() {
            clicks++
        }

        override fun handleImpression() {
            impressions++
        }
    }

    var lastUnit: AdUnit? = null
        private set

    override suspend fun load(): RequestAdResult {
        val unit = AdUnit().also { lastUnit = it }
        return RequestAdResult.Success(UnitNative("Sponsored app", unit))
    }
}
