package garteto.databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.renlenex.subscription.warmup.SubscriptionIndicatorsView

/** The views of layout mobile_activation_warm_up_offer: the page indicators over the pager. */
class MobileActivationWarmUpOfferBinding(
    private val rootView: ConstraintLayout,
    val indicatorsView: SubscriptionIndicatorsView,
    val constraintLayout: ConstraintLayout,
    val viewPager: ViewPager2,
) : ViewBinding {
    /**
     * The root is rootView, not [constraintLayout], and callers pass each view, since there is no
     * bind here.
     */
    override fun getRoot() = rootView
}
