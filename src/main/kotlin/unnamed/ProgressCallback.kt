package unnamed

import android.view.View
import com.renlenex.subscription.limitation.DeviceLimitationFragment
import garteto.shop.ShopItemPreviewFragment

/**
 * Case 16: the device list is on screen, so the device-limit screen's processing views go.
 * Case 4: the shop preview's background is in, so its placeholder goes.
 */
class ProgressCallback(private val target: Any, private val type: Int) : Runnable {
    override fun run() {
        // Every type other than 4 takes the device-limit branch, so its target must be a
        // DeviceLimitationFragment.
        if (type == 4) (target as ShopItemPreviewFragment).placeholderView.visibility = View.GONE
        else (target as DeviceLimitationFragment).hideProcessingViews()
    }
}
