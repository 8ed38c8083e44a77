package garteto.addata

/** The native ads of each placement, as the ad service loads them. */
interface NativeAdRepository {
    /**
     * All members suspend, so they are called from a coroutine.
     */
    suspend fun preloadNativeAds()
    suspend fun fetchNativeAd(placement: String)
    suspend fun isAbleToShow(placement: String): Boolean
    suspend fun loadAds(placement: String): List<NativeAd>
    suspend fun onFlowEnded(placement: String)
}
