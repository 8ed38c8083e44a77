package garteto.goldpage

import android.view.View
import androidx.lifecycle.Observer
import com.facebook.drawee.view.SimpleDraweeView
import com.renlenex.subscription.goldnew.RetentionGoldPageFragment
import com.renlenex.subscription.newgold.SubscriptionGoldPageBaseActivity
import garteto.background.BackgroundLoader
import garteto.billing.StandInBilling
import garteto.subscription.ScreenData

/** Shows the gold page's background in the page's background view ([kind] 0). */
class GoldScreenObserver(
    private val kind: Int,
    private val activity: SubscriptionGoldPageBaseActivity,
    private val background: SimpleDraweeView,
) : Observer<ScreenData?> {
    override fun onChanged(value: ScreenData?) {
        // A null value leaves the background as it was.
        value ?: return
        BackgroundLoader.load(activity, background, value.background)
    }
}

/** The gold page's close button ([kind] 0): closes the page, telling the caller whether the user is subscribed. */
class CloseButtonClickListener(
    private val kind: Int,
    private val screen: ScreenData,
    private val fragment: RetentionGoldPageFragment,
) : View.OnClickListener {
    /**
     * The subscribed state is read at the moment of the click. A fragment that is detached, or
     * hosted by another activity, makes the click do nothing.
     */
    override fun onClick(v: View?) {
        (fragment.activity as? SubscriptionGoldPageBaseActivity)?.finishScreen(StandInBilling.isSubscribed())
    }
}
