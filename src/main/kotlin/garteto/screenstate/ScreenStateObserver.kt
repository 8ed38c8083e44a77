package garteto.screenstate

import androidx.lifecycle.Observer
import com.renlenex.studio.R
import com.renlenex.subscription.goldnew.RetentionGoldPageFragment
import com.renlenex.subscription.newgold.SubscriptionGoldPageBaseActivity
import garteto.subscription.ScreenData

/** The subscription state after a purchase ([kind] 1): subscribed closes the page as done, else its status tells that no purchase went through. */
class ScreenStateObserver(
    private val kind: Int,
    private val screen: ScreenData,
    private val fragment: RetentionGoldPageFragment,
) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        // Closes only when hosted by a SubscriptionGoldPageBaseActivity; otherwise nothing closes.
        if (value) {
            (fragment.activity as? SubscriptionGoldPageBaseActivity)?.finishScreen(true)
        } else {
            // If any view on the way is missing, the text is skipped.
            fragment.paymentStateView?.binding?.statusView?.setText(R.string.retention_gold_not_purchased)
        }
    }
}
