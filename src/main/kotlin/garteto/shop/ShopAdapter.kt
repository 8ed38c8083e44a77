package garteto.shop

import android.view.View
import android.view.ViewGroup

/** The shop list's ad row. */
object ShopAdapter {
    /** The row that holds an ad: [container] with its fallback view. */
    class AdHolder(val container: ViewGroup)

    /** The ad row's loading: [pendingView], hidden until the ad is in, goes into the row's container. */
    class ShopAdapterCallback(val holder: AdHolder, val pendingView: View) {
        fun onLoaded() {
            pendingView.visibility = View.VISIBLE
        }
    }
}
