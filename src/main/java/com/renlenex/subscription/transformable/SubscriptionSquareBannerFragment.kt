/*
 * Shows a square subscription banner: reads TransformableScreenParams from the fragment arguments,
 * stamps them with the analytics offer id, asks the view model for the offer for their touch point
 * and renders each state it publishes. The binding exists only from setupViews until
 * onDestroyView.
 */
package com.renlenex.subscription.transformable

import android.os.Bundle
import android.view.View
import com.renlenex.subscription.gold.TransformableScreenParams
import garteto.binding.SubscriptionSquareBannerBinding
import com.renlenex.subscription.gold.OfferScreenBaseActivity
import garteto.squarebanner.SquareBannerState
import garteto.squarebanner.SubscriptionSquareBannerViewModel
import garteto.utils.ToastUtils
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SubscriptionSquareBannerFragment() : SubscriptionButtonBaseFragment() {

    private val viewModel: SubscriptionSquareBannerViewModel by sharedViewModel()
    override fun getLayoutRes() = R.layout.subscription_square_banner

    private var binding: SubscriptionSquareBannerBinding? = null

    private var params: TransformableScreenParams? = null

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        // Without arguments, nothing is bound, requested or observed.
        arguments?.let {
            val serializable = it.getSerializable("extra.subscription.transformable.params")
            if (serializable is TransformableScreenParams) {
                params = serializable
            }
            // The offer id is recorded only if params were set above; otherwise this does nothing.
            params?.subscriptionAnalyticsParam?.fullScreenOfferId = ANALYTICS_OFFER_ID

            binding = SubscriptionSquareBannerBinding.bind(view)
            val touchPoint = params?.subscriptionAnalyticsParam?.touchPoint.orEmpty()
            viewModel.getSubscriptionOfferScreen(touchPoint)
            // Tied to viewLifecycleOwner so updates stop with the view, and binding?.let drops any
            // update that arrives after the binding is cleared.
            viewModel.offerStateLiveData.observe(viewLifecycleOwner) { offerState ->
                binding?.let {
                    when (offerState) {
                        is SquareBannerState.Content -> it.bindBanner(offerState.banner, viewModel::purchase, viewModel::close)
                        // Closes the screen only when the host is an OfferScreenBaseActivity; any
                        // other host stays open.
                        SquareBannerState.Done -> (activity as? OfferScreenBaseActivity)?.closeScreen()
                    }
                }
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        public val bannerSize = ToastUtils.dpToPx(32)
        const val ANALYTICS_OFFER_ID = "fullscreen_popup"
    }


}
