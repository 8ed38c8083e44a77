package unnamed

import com.renlenex.subscription.gold.OfferScreenBaseActivity
import com.renlenex.subscription.gold.finishOnBackPressed

/** A callback of an offer screen, by its [id]: 1 closes the screen after a back press. */
class ActivityCallback(private val activity: OfferScreenBaseActivity, private val id: Int) : () -> Unit {
    override fun invoke() {
        // Any id other than 1 does nothing.
        if (id == 1) activity.finishOnBackPressed()
    }
}
