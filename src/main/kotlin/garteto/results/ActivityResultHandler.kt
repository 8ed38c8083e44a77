package garteto.results

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.renlenex.subscription.cancellation.SubscriptionOfferCancellationFragment
import com.renlenex.subscription.gold.OfferScreenBaseActivity

/** The result of a screen that [target] started, by [type]. Case 3: a screen of the win-back that ends well closes the offer. */
class ActivityResultHandler(private val target: Any, private val type: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // A cancelled result keeps the offer open. The cast throws if type 3 is paired with any
        // other target.
        if (type == 3 && result.resultCode == Activity.RESULT_OK) {
            ((target as SubscriptionOfferCancellationFragment).activity as? OfferScreenBaseActivity)?.closeScreen()
        }
    }
}
