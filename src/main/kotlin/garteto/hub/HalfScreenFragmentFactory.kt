package garteto.hub

import androidx.fragment.app.Fragment
import com.renlenex.subscription.SubscriptionOfferNames
import com.renlenex.subscription.gold.TransformableScreenParams

/** The half offer named [name] (one of [SubscriptionOfferNames]), else the plans compared. */
class HalfScreenFragmentFactory {
    fun create(params: TransformableScreenParams, name: String): Fragment =
        (SubscriptionOfferNames.entries.firstOrNull { it.value == name } ?: SubscriptionOfferNames.TIERS_COMPARE).getFragment(params)
}
