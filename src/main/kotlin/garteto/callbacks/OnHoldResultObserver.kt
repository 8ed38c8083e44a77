package garteto.callbacks

import androidx.lifecycle.Observer
import com.renlenex.subscription.grace.GraceOnHoldActivity

/** Case 1: a notice already shown within the last day closes the screen; otherwise [onHoldData] is shown. */
class OnHoldResultObserver(private val type: Int, private val activity: GraceOnHoldActivity, private val onHoldData: Pair<*, *>) :
    Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        // true means a notice was already shown within the day, so onHoldData is not shown again.
        if (value) activity.finish() else activity.showOnHoldData(onHoldData)
    }
}
