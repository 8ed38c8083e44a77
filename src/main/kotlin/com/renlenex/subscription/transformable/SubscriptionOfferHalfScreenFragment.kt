/*
 * Shows the upsell half screen inside an OfferScreenBaseActivity. Once the view exists, it
 * collects fetchUpsellHalfScreenData, built from two Koin-provided objects, and binds each
 * emission to the title, description and buy button before telling the host the content is ready.
 * The buy button hands the offer's packageId and this fragment's arguments to the activity-scoped
 * SubscriptionCommonViewModel. Each closeScreenLiveData event makes the host close the screen, and
 * so does the close button.
 */
package com.renlenex.subscription.transformable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.renlenex.studio.R
import com.renlenex.subscription.fetchUpsellHalfScreenData
import com.renlenex.subscription.gold.OfferScreenBaseActivity
import com.renlenex.subscription.gold.TransformableScreenParams
import com.renlenex.subscription.viewmodel.SubscriptionCommonViewModel
import garteto.subscription.TextConfigBinder
import garteto.subscription.UpsellHalfScreenData
import garteto.subscriptionrepo.SubscriptionRepo
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The half-screen offer: the upsell for the plan that the user holds (from the settings), whose button buys its
 * package through billing; a purchase or the close button closes the screen.
 */
class SubscriptionOfferHalfScreenFragment : Fragment(R.layout.subscription_offer_half_screen) {
    private val commonViewModel: SubscriptionCommonViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast throws unless the hosting activity is an OfferScreenBaseActivity.
        val host = requireActivity() as OfferScreenBaseActivity
        commonViewModel.closeScreenLiveData.observe(viewLifecycleOwner) { host.closeScreen() }
        view.findViewById<View>(R.id.offerCloseButton).setOnClickListener { host.closeScreen() }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is tied to the view's lifecycle and stops when the view is destroyed.
            // Each emission rebinds the whole screen.
            fetchUpsellHalfScreenData(get(), get<SubscriptionRepo>()).collect { show(view, it) }
        }
    }

    fun halfScreenViewModel() = commonViewModel

    /**
     * Reads the key that newInstance writes. It is null when the fragment has no arguments or the
     * params are absent.
     */
    val screenParams: TransformableScreenParams?
        get() = arguments?.getSerializable("extra.subscription.transformable.params") as TransformableScreenParams?

    /** Reports the offer closed; [byUser] when the user closed it. */
    fun onScreenClosed(byUser: Boolean) = com.renlenex.studio.apiv3.util.AnalyticUtils.getInstance().track(
        garteto.events.AnalyticsEvent("subscription_offer_closed", mapOf("by_user" to byUser, "source" to screenParams?.subscriptionAnalyticsParam?.source))
    )

    /** Closes the offer of [params]: its host closes. */
    fun dismissOffer(params: TransformableScreenParams?, byUser: Boolean) {
        (activity as? OfferScreenBaseActivity)?.closeScreen()
    }

    /**
     * A missing title, description or button leaves that view as the layout has it. With no
     * packageId, a tap on buy does nothing. The click listener is replaced on each emission, so a
     * tap always uses the latest offer's package.
     */
    private fun show(view: View, offer: UpsellHalfScreenData) {
        offer.title?.let { TextConfigBinder.applyTextConfig(view.findViewById(R.id.offerTitle), it) }
        offer.description?.let { TextConfigBinder.applyTextConfig(view.findViewById(R.id.offerDescription), it) }
        val buy = view.findViewById<TextView>(R.id.offerBuyButton)
        offer.button?.let { buy.text = it.text }
        buy.setOnClickListener { offer.packageId?.let { commonViewModel.setBuyAction(it, requireArguments()) } }
        (activity as? OfferScreenBaseActivity)?.onContentReady()
    }

    companion object {
        fun newInstance(params: TransformableScreenParams, openedFromPerfectDiscountScreen: Boolean) =
            SubscriptionOfferHalfScreenFragment().apply {
                // The whole bundle, including the perfect-discount flag, is later passed to
                // setBuyAction along with the package.
                arguments = bundleOf(
                    "extra.subscription.transformable.params" to params,
                    "is_open_from_perfect_discount_screen" to openedFromPerfectDiscountScreen,
                )
            }
    }
}
