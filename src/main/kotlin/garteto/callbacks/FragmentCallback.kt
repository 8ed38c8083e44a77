package garteto.callbacks

import androidx.lifecycle.Observer
import com.renlenex.subscription.gold.SubscriptionFullScreenCallbackActivity
import com.renlenex.subscription.limitation.DeviceLimitationFragment

/** Case 1: once the subscription is checked again after an unlink, the device-limit screen closes with the answer. */
class FragmentCallback(private val fragment: DeviceLimitationFragment, private val type: Int) : Observer<Boolean> {
    /**
     * value is passed on as the screen's answer; outside a SubscriptionFullScreenCallbackActivity,
     * nothing closes.
     */
    override fun onChanged(value: Boolean) {
        (fragment.activity as? SubscriptionFullScreenCallbackActivity)?.finishScreen(value)
    }
}
