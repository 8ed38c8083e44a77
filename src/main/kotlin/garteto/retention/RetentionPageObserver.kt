package garteto.retention

import androidx.lifecycle.Observer
import com.renlenex.subscription.newgold.SubscriptionGoldPageBaseActivity

/** Closes the retention page ([kind] 2) when the settings hold no page for its touch point. */
class RetentionPageObserver(private val activity: SubscriptionGoldPageBaseActivity, private val kind: Int) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        // true leaves the page open; false closes it as not completed.
        if (!value) activity.finishScreen(false)
    }
}
