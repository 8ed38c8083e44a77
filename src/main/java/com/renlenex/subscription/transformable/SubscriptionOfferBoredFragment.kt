/*
 * Reads the offer parameters from the fragment's arguments, stamps their analytics data with a
 * fixed full-screen offer id, passes them to subscriptionViewModel and asks offerViewModel for the
 * screen config for the touch point. When screenLiveData delivers a config, initView binds the
 * content and shows either a poster image or a sized video preview. Both view models come from
 * sharedViewModel, so they are scoped to the host activity and shared with its other fragments.
 */
package com.renlenex.subscription.transformable

import android.os.Bundle
import android.view.View
import com.renlenex.extensions.android.observeValue
import com.renlenex.subscription.gold.TransformableScreenParams
import com.renlenex.subscription.viewmodel.SubscriptionAnalyticsViewModel as ScreenViewModel
import garteto.databinding.SubscriptionBoredFragmentBinding
import garteto.offer.SubscriptionOfferBoredAdsViewModel
import garteto.ui.dpToPx
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SubscriptionOfferBoredFragment : SubscriptionButtonBaseFragment() {
    override fun getLayoutId(): Int = R.layout.subscription_bored_fragment

    /**
     * Assigned at the start of bindViews; initView runs only from the observer registered after
     * that, so it never sees it uninitialised.
     */
    private lateinit var binding: SubscriptionBoredFragmentBinding

    /**
     * Stays null unless the arguments hold a TransformableScreenParams under the params key.
     */
    var transformableParams: TransformableScreenParams? = null

    private val offerViewModel: SubscriptionOfferBoredAdsViewModel by sharedViewModel()

    private val boredAdsViewModel: ScreenViewModel by sharedViewModel()

    fun analyticsViewModel(): ScreenViewModel = boredAdsViewModel

    override fun bindViews(view: View, savedInstanceState: Bundle?) {
        binding = SubscriptionBoredFragmentBinding.bind(view)
        arguments?.let { bundle ->
            (bundle.getSerializable("extra.subscription.transformable.params") as? TransformableScreenParams)?.let { params ->
                transformableParams = params
                // Mutates the params object in place before it is handed to subscriptionViewModel,
                // so the analytics it sets carry this offer id.
                transformableParams?.subscriptionAnalyticsParam?.fullScreenOfferId = "bored_ads_screen"
                transformableParams?.let {
                    subscriptionViewModel.setSubscriptionAnalyticsParam(it.subscriptionAnalyticsParam)
                }
                // A missing analytics param or touch point falls back to an empty string, so the
                // screen request is still made.
                val touchPoint = transformableParams?.subscriptionAnalyticsParam?.touchPoint ?: ""
                offerViewModel.getOfferBoredScreen(touchPoint)
                subscriptionViewModel.setEditorAnalyticParams(params.analyticParamsFromEditor)
            }
        }

        // Bound to viewLifecycleOwner so updates stop when the view is destroyed; a null model or
        // null data skips initView entirely.
        offerViewModel.screenLiveData.observeValue(viewLifecycleOwner) { screenModel ->
            screenModel?.data?.let { boredAdsConfig ->

                initView(boredAdsConfig)
            }
        }
    }

    private fun initView(boredAdsConfig: DynamicBoredAdsConfig) {
        binding.bindContent(boredAdsConfig)

        with(binding.videoPreview) {
            setPornographicView(view)
            // Flags are strings, so only exactly "true" takes this branch; "TRUE", an empty string
            // or anything else shows the video preview.
            if (boredAdsConfig.showImage == "true") {
                gone()
                binding.posterMedia.hide()
            } else {
                show()
                binding.posterMedia.gone()
            }
        }
        if (boredAdsConfig.showTrialVisible == "true") {
            binding.trialTv.visible()
        }

        //show poster media

        if (boredAdsConfig.showImage == "true") {

            binding.posterMedia.show()

        } else {
            binding.posterMedia.gone()
            // The preview is resized only when both dimensions are positive; a zero or negative
            // value keeps its default sizing.
            if (boredAdsConfig.videoWidth > 0 && boredAdsConfig.videoHeight > 0) {

                binding.videoPreview.setVideoPreviewSizes(
                    boredAdsConfig.videoWidth,
                    boredAdsConfig.videoHeight,
                    adaptContainerHeight = true
                )
            }
        }
    }

    companion object {
        private val ICON_SIZE_DP = dpToPx(32)
    }
}
