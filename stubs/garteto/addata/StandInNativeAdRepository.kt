// Stand-in for the ad service's native ads (the ad SDK is not rebuilt): each fetch loads one plain ad for the
// placement, which stays loaded until the placement's flow ends. It grants nothing by itself.
package garteto.addata

/** One loaded native ad. */
data class NativeAd(val placement: String, val title: String)

class StandInNativeAdRepository : NativeAdRepository {
    private val loaded = mutableMapOf<String, MutableList<NativeAd>>()
    var preloaded = false
        private set

    override suspend fun preloadNativeAds() {
        preloaded = true
    }

    @Synchronized
    private fun ads(placement: String) = loaded.getOrPut(placement) { mutableListOf() }

    override suspend fun fetchNativeAd(placement: String) {
        val ads = ads(placement)
        synchronized(this) { ads += NativeAd(placement, "Ad ${ads.size + 1}") }
    }

    override suspend fun isAbleToShow(placement: String): Boolean = synchronized(this) { ads(placement).isNotEmpty() }

    override suspend fun loadAds(placement: String): List<NativeAd> = synchronized(this) { ads(placement).toList() }

    override suspend fun onFlowEnded(placement: String) {
        synchronized(this) { loaded.remove(placement) }
    }
}
