package garteto.tier

import androidx.lifecycle.Observer
import com.renlenex.subscription.goldnew.RetentionGoldPageFragment
import garteto.subscription.TierUpdate

/** Sets the payment button's text for the tier the user is on ([kind] 4); a tier without a text keeps the current one. */
class TierUpdateHandler(
    private val kind: Int,
    private val fragment: RetentionGoldPageFragment,
    private val update: TierUpdate,
) : Observer<String> {
    /**
     * [value] is the tier key that is looked up in buttonTexts.
     */
    override fun onChanged(value: String) {
        // Changes nothing when the tier has no text or the fragment's view is gone.
        update.buttonTexts[value]?.let { fragment.binding?.paymentButton?.text = it }
    }
}
