package garteto.adlisteners

import android.widget.FrameLayout
import garteto.ads.BannerAd
import java.lang.ref.WeakReference

/** Waits for the main banner ad: once loaded it takes the container from the fallback; on failure the fallback stays. */
class BannerAdLoadListener(
    private val fallbackAd: BannerAd?,
    private val container: FrameLayout,
    private val bannerAd: BannerAd,
    private val touchPoint: String,
) : BannerAd.Listener {
    override fun onLoaded(ad: BannerAd) {
        // Detaches first, so no later callback from this ad reaches this listener.
        bannerAd.setAdListener(null)
        // Clears the fallback out before the banner goes in.
        container.removeAllViews()
        bannerAd.show(WeakReference(container), touchPoint)
        bannerAd.markDisplayed()
    }

    override fun onFailed(ad: BannerAd) {
        bannerAd.setAdListener(null)
        // The container hides only when no loaded fallback is left to fill it.
        if (fallbackAd?.isLoaded != true) container.visibility = android.view.View.GONE
    }
}
