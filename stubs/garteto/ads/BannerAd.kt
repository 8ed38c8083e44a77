// Stand-in for the app's banner ads, which the ad networks fill (ad services are not rebuilt here): an ad tells
// whether it is loading or loaded and tells its listener when loading ends. No ad network
// answers, so an ad never loads.
package garteto.ads

import android.widget.FrameLayout
import java.lang.ref.WeakReference

class BannerAd {
    var isLoading = false
    var isLoaded = false
    private var listener: Listener? = null

    fun setAdListener(listener: Listener?) {
        this.listener = listener
    }

    fun show(container: WeakReference<FrameLayout>, touchPoint: String) {}

    fun markDisplayed() {}

    /** Told when the ad's loading ends. */
    interface Listener {
        fun onLoaded(ad: BannerAd)
        fun onFailed(ad: BannerAd)
    }
}

/** The banner ads of the app: the fallback shown while the main ad loads. */
class BannerAdManager private constructor() {
    var fallbackAd: BannerAd? = null

    /** Asks the networks for fresh ads; none answer here. */
    fun refresh() {
    }

    companion object {
        private val instance = BannerAdManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
