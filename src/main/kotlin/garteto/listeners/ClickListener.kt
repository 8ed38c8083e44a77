package garteto.listeners

import android.view.View
import com.renlenex.subscription.goldnew.RetentionParams
import com.renlenex.subscription.newgold.SubscriptionGoldPageBaseActivity
import garteto.billing.StandInBilling

/** A click on a screen's control. Case 14: the retention gold page's close button closes the page, telling the caller whether the user is subscribed. */
class ClickListener(
    private val case: Int,
    private val activity: SubscriptionGoldPageBaseActivity,
    private val params: RetentionParams?,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (case) {
            // Subscription is read at the click, so a purchase made on the page counts. Other
            // cases do nothing.
            14 -> activity.finishScreen(StandInBilling.isSubscribed())
        }
    }
}
