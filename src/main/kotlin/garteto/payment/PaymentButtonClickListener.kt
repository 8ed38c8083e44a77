package garteto.payment

import android.view.View
import androidx.core.os.bundleOf
import com.renlenex.subscription.config.PlanReplacementMode
import com.renlenex.subscription.cancellation.SubscriptionOfferCancellationFragment

/** Case 1: the win-back's buy button buys plan [packageId]; the host closes once the billing says the user is subscribed. */
class PaymentButtonClickListener(
    private val fragment: SubscriptionOfferCancellationFragment,
    private val packageId: String?,
    private val buttonColor: String?,
    private val planReplacement: PlanReplacementMode?,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Without a package id the tap does nothing.
        val plan = packageId ?: return
        // The plan id goes both as the buy action and in the bundle. The replacement mode is null
        // when none was given.
        fragment.progressViewModel.setBuyAction(plan, bundleOf("id" to plan, "plan_replacement_mode" to planReplacement?.value))
    }
}
